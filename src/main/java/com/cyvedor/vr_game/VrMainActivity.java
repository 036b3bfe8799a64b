/*
 * Acts as a launcher screen whose buttons each open one other screen of the app. onCreate sets the
 * layout, calls Utils.initExternalDir, then runs a series of helpers that each find one button by
 * id and attach a click listener building an explicit Intent for one target activity. The helpers
 * share no state beyond the activity, so their call order does not matter. The options menu comes
 * from a menu resource, and onDestroy ends the download service only when the activity is really
 * finishing.
 */
package com.cyvedor.vr_game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.cyvedor.activity.DianZhan;
import com.cyvedor.activity.DownLoadManger_Activity;
import com.cyvedor.activity.EditUserInfo_Activity;
import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.activity.Load_anim_test;
import com.cyvedor.activity.Main_Activity;
import com.cyvedor.activity.SimpleLoad_MainActivity;
import com.cyvedor.activity.UserReg_Activity;
import com.cyvedor.activity.Web_Activity;
import com.cyvedor.server.FileDownLoadServer;
import com.cyvedor.util.Utils;

public class VrMainActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the helpers below run, because findViewById returns null
		// for ids not in the current view tree, and the following setOnClickListener call would
		// then throw a NullPointerException.
		setContentView(R.layout.activity_vr_main);

        // Runs before any listener exists, so no screen can be started from here until this call
        // has returned.
        Utils.initExternalDir(true);

		main_btn();
		reg_btn();
		web_btn();
		Load_anim_but();
		Load_cat_but();
        dianzhan_btn();
		Game_Info();
		Game_download();
		edit_userinfo_btn();
	}

	/**
	 * Each click creates a new Intent naming the target class, so every tap pushes a fresh screen
	 * on top of this one rather than reusing an open one.
	 */
	private void main_btn() {
		Button btn = (Button) findViewById(R.id.main_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VrMainActivity.this, Main_Activity.class);
				startActivity(intent);
			}
		});
	}


	private void reg_btn() {
		Button btn = (Button) findViewById(R.id.reg_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VrMainActivity.this, UserReg_Activity.class);
				startActivity(intent);
			}
		});
	}

	private void Load_anim_but(){
		Button btn = (Button) findViewById(R.id.anim_test);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VrMainActivity.this, Load_anim_test.class);
				startActivity(intent);
			}
		});
	}

	private void Load_cat_but(){
		Button btn = (Button) findViewById(R.id.anim_cat);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VrMainActivity.this, SimpleLoad_MainActivity.class);
				startActivity(intent);
			}
		});
	}

	private void Game_Info(){
		Button btn = (Button) findViewById(R.id.gameinfo);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VrMainActivity.this, GameInfoActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void Game_download(){
		Button downloadfile = (Button) findViewById(R.id.download_file);
		downloadfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VrMainActivity.this, DownLoadManger_Activity.class);
				startActivity(intent);
			}
		});
	}

	private void edit_userinfo_btn(){
		Button edit_userinfo_btn = (Button) findViewById(R.id.edit_userinfo);
		edit_userinfo_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VrMainActivity.this, EditUserInfo_Activity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Unlike the other buttons, this one passes data with its Intent.
	 */
	private void web_btn() {
		Button btn = (Button) findViewById(R.id.web_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VrMainActivity.this, Web_Activity.class);
                // The target screen receives the address as a String extra under the key "url";
                // the key must match the one the receiving screen reads.
                intent.putExtra("url","http://www.sina.com.cn");
				startActivity(intent);
			}
		});
	}

    private void dianzhan_btn(){
        Button btn = (Button) findViewById(R.id.dianzhan);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VrMainActivity.this, DianZhan.class);
                startActivity(intent);
            }
        });
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.vr_main, menu);
		// Returning true is what makes the inflated menu appear; returning false would hide it.
		return true;
	}

	@Override
	public void onDestroy(){
		// The base class is called first.
		super.onDestroy();

		// Stop the background download service together with the main screen
		Intent intent = new Intent(this,FileDownLoadServer.class);
		// stopService does nothing if the service is not running. onDestroy also runs when the
		// activity is recreated, for example on rotation; the service keeps running then.
		if (!isChangingConfigurations()) {
			// Without this check, every rotation would stop downloads that are still in progress.
			stopService(intent);
		}
	}
}
