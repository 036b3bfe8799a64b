// Small replacement of xUtils 2 written for this project (stubs/xutils): only what the app calls.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fills @ViewInject fields with findViewById and routes clicks of @OnClick ids to the method(View),
 * for the class of the target and its superclasses up to the android ones. Ids not found yet are
 * left alone.
 */
public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity, null);
	}

	public static void inject(View view) {
		inject(view, null, view);
	}

	private static void inject(final Object target, Activity activity, View root) {
		for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android.")
				&& !c.getName().startsWith("java."); c = c.getSuperclass()) {
			try {
				for (Field field : c.getDeclaredFields()) {
					ViewInject inject = field.getAnnotation(ViewInject.class);
					View view = inject == null ? null : find(inject.value(), activity, root);
					if (view != null) {
						field.setAccessible(true);
						field.set(target, view);
					}
				}
				for (final Method method : c.getDeclaredMethods()) {
					OnClick onClick = method.getAnnotation(OnClick.class);
					if (onClick == null) {
						continue;
					}
					method.setAccessible(true);
					for (int id : onClick.value()) {
						View view = find(id, activity, root);
						if (view != null) {
							view.setOnClickListener(v -> {
								try {
									method.invoke(target, v);
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
							});
						}
					}
				}
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static View find(int id, Activity activity, View root) {
		return root != null ? root.findViewById(id) : activity.findViewById(id);
	}
}
