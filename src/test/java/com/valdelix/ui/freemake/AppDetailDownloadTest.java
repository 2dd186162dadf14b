package com.valdelix.ui.freemake;

import static com.valdelix.ui.freemake.FreeMakeTestSupport.login;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.AccountInfo;
import com.valdelix.mzzq.data.DownloadDao;
import com.valdelix.mzzq.data.SettingRecord;
import com.valdelix.stubs.server.StandInServers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * App detail: shows the app and downloads it from the server, recording it in t_download_info
 * and reporting it (100081).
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
}
