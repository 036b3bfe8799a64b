/*
 * Exercises ChannelDao's add, list, view, update, delete and clear on the channel table reached
 * through the running VrGameApplication's SQLHelper. Queries are raw SQL with ? arguments, and
 * rows come back as maps of column name to string value.
 */
package com.cyvedor.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentValues;

import com.cyvedor.base.VrGameApplication;
import com.cyvedor.entity.ChannelItem_Entity;

/** J29: the channel table of the running application. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDaoTest {

	/**
	 * Ordered by orderId, so the channel added second, with orderId 1, is listed first.
	 */
	private static final String LIST = "SELECT * FROM channel ORDER BY orderId";
	private static final String VIEW = "SELECT * FROM channel WHERE id = ?";

	@Test
	public void addListViewUpdateDeleteClear() {
		SQLHelper helper = ((VrGameApplication) RuntimeEnvironment.getApplication()).getSQLHelper();
		ChannelDao dao = new ChannelDao(helper.getContext());

		assertTrue(dao.addCache(channel(1, "动作冒险", 2)));
		assertTrue(dao.addCache(channel(2, "射击竞技", 1)));
		List<Map<String, String>> rows = dao.listCache(LIST, null);
		assertEquals(2, rows.size());
		assertEquals("射击竞技", rows.get(0).get("name"));
		// The int selected flag set to 1 reads back as the string "1".
		assertEquals("1", dao.viewCache(VIEW, new String[] { "1" }).get("selected"));

		ContentValues values = new ContentValues();
		// A value containing a quote checks that the update passes values intact.
		values.put("name", "it's new");
		assertTrue(dao.updateCache(values, "id = ?", new String[] { "2" }));
		assertEquals("it's new", dao.viewCache(VIEW, new String[] { "2" }).get("name"));

		assertTrue(dao.deleteCache("id = ?", new String[] { "1" }));
		// Deleting a row that is already gone matches nothing and returns false.
		assertFalse(dao.deleteCache("id = ?", new String[] { "1" }));
		// A missing row gives an empty map, not null.
		assertTrue(dao.viewCache(VIEW, new String[] { "1" }).isEmpty());
		assertEquals(1, dao.listCache(LIST, null).size());

		dao.clearFeedTable();
		assertTrue(dao.listCache(LIST, null).isEmpty());
	}

	private static ChannelItem_Entity channel(int id, String name, int orderId) {
		ChannelItem_Entity item = new ChannelItem_Entity();
		item.setId(id);
		item.setName(name);
		item.setOrderId(orderId);
		item.setSelected(1);
		return item;
	}
}
