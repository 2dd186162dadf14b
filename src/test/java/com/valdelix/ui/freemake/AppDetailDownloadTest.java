package com.valdelix.ui.freemake;

import static com.valdelix.ui.freemake.FreeMakeTestSupport.login;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.data.AccountInfo;
import com.valdelix.mzzq.data.DownloadDao;
import com.valdelix.mzzq.data.SettingRecord;
import com.valdelix.mzzq.download.ThreadProgressDao;
import com.valdelix.stubs.server.StandInServers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * App detail: shows the app and downloads it from the server, recording it in t_download_info
 * and reporting it (100081); a stopped download goes on from the bytes it has.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailDownloadTest {

	@Test
	public void downloadsTheApp() throws Exception {
		final String member = login("860000000000301", 0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final AccountInfo app = new AccountInfo();
		app.setCd("A01");
		app.setName("天气通");
		app.setVersion("2.1");
		app.setSize("0.01");
		app.setGive(50);
		app.setDesc("装好就送50淘币");
		app.setPackageName("com.example.weather");
		app.setUrl("http://api.demo-app.example/apps/A01.apk");
		app.setImages("");
		Intent intent = new Intent().putExtra(AppDetailActivity.EXTRA_KEY, app);
		final AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
		assertEquals("天气通", ((TextView) detail.findViewById(R.id.app_detail_name)).getText().toString());
		detail.findViewById(R.id.fm_detail_install_btn).performClick();
		final DownloadDao dao = new DownloadDao(detail);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				SettingRecord record = dao.findRecord(app.getCity());
				return record != null && record.getLevel() == 2;
			}
		});
		File file = new File(dao.findRecord(app.getCity()).getExtra());
		assertEquals(6144, file.length());
		assertEquals("安装", ((Button) detail.findViewById(R.id.fm_detail_install_btn)).getText().toString());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Map<String, Object> added : StandInServers.records("myApps")) {
					if (member.equals(added.get("mbrCd")) && "A01".equals(added.get("appCd"))) {
						return true;
					}
				}
				return false;
			}
		});
	}

	@Test
	public void goesOnWhereAStoppedDownloadEnded() throws Exception {
		login("860000000000302", 0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = "http://api.demo-app.example/apps/A02.apk";
		// 1000 bytes (here marked as zeros) were written before the download stopped
		File dir = new File(AppConfig2.externalStorageDir + "/mzzq/download");
		dir.mkdirs();
		File file = new File(dir, "A02.apk");
		FileOutputStream part = new FileOutputStream(file);
		part.write(new byte[1000]);
		part.close();
		Map<Integer, Integer> written = new HashMap<Integer, Integer>();
		written.put(1, 1000);
		new ThreadProgressDao(RuntimeEnvironment.getApplication()).saveProgress(url, written);
		final AccountInfo app = new AccountInfo();
		app.setCd("A02");
		app.setGive(30);
		app.setDesc("");
		app.setUrl(url);
		Intent intent = new Intent().putExtra(AppDetailActivity.EXTRA_KEY, app);
		AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
		detail.findViewById(R.id.fm_detail_install_btn).performClick();
		final DownloadDao dao = new DownloadDao(detail);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				SettingRecord record = dao.findRecord(app.getCity());
				return record != null && record.getLevel() == 2;
			}
		});
		byte[] got = Files.readAllBytes(file.toPath());
		assertEquals(4096, got.length);
		assertEquals(0, got[999]);
		// the rest came from the server, from byte 1000 on
		assertEquals((byte) ("A02".charAt(1000 % 3) + 1000), got[1000]);
		assertEquals((byte) ("A02".charAt(4095 % 3) + 4095), got[4095]);
	}
}
