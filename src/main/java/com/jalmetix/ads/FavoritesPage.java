/*
 * Builds the favorites screen and pages its list from a remote store list, keeping a local copy
 * through MenuLoader. initViews shows stored items first; if the store is empty, FirstPageThread
 * fetches page one, saves it and rebuilds the list from the store. Footer clicks start
 * NextPageThread, and both fetch methods post codes to the handler, which calls onFirstPageLoaded,
 * showNoDownload or handleResult. loadState, pageIndex, loadedCount and totalCount are shared
 * between these steps; inflateView must come before initViews, and release ends use of the page.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页面类
 */
public final class FavoritesPage {
	public FavoriteListAdapter adapter;
	public ListView listView;

	private LinearLayout searchLayout;
	private LinearLayout noDownloadLayout;
	private TextView emptyText;

	private PushUtils utils = new PushUtils();

	MenuLoader favoriteStore;

	private MenuResponse firstPageData;
	MenuResponse nextPageData;

	LinearLayout loadMoreLayout;
	ProgressBar loadMoreBar;
	Button loadMoreButton;

	/**
	 * 1 while no next-page load runs, 0 from startNextPage until handleResult ends; the footer
	 * listeners only start a load at 1.
	 */
	int loadState = 1;
	/**
	 * Upper bound used until a response carries a usable total.
	 */
	int totalCount = 1000;
	/**
	 * Page last requested; loadNextPage raises it before the request and lowers it again on
	 * failure.
	 */
	int pageIndex = 1;
	/**
	 * Items counted from responses so far, compared with totalCount to decide when the footer goes
	 * away.
	 */
	int loadedCount = 0;
	int unusedCount = 0;
	Activity activity;

	/**
	 * Result codes from the fetch threads arrive here and become calls on this page.
	 */
	Handler handler = new FavoritesHandler(this);

	private List favorites = new ArrayList();

	public FavoritesPage(Activity parent) {
		this.activity = parent;

		this.favoriteStore = new MenuLoader(this.activity);
	}

	/**
	 * loadState is cleared first so another footer click cannot start a second thread before this
	 * one's result is handled.
	 */
	void startNextPage() {
		this.loadState = 0;
		new NextPageThread(this).start();
	}

	/**
	 * Runs on NextPageThread. Posts 33 when the response code is "100", otherwise -33 with
	 * pageIndex rolled back so the same page is asked for again. An exception is handled the same way.
	 */
	void loadNextPage() {
		this.pageIndex++;
		Message message = new Message();
		RequestParams appProfiles = AdSourceFactory.create(this.activity);

		try {
			this.nextPageData = appProfiles.requestStoreList(this.activity, "" + this.pageIndex);

			if ((this.nextPageData != null) && (this.nextPageData.getCode().equals("100"))) {
				message.what = 33;
			} else {
				message.what = -33;
				this.pageIndex--;
			}

			handler.sendMessage(message);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.pageIndex--;
			message.what = -33;
			handler.sendMessage(message);
		}
	}

	/**
	 * Runs for codes 33 and -33 and, whichever branch is taken, ends with the adapter notified and
	 * loadState back at 1.
	 */
	void handleResult(String status) {
		if (status.equals("succ")) {
			this.loadMoreButton.setText("\u70b9\u51fb\u6b64\u5904\u67e5\u770b\u66f4\u591a");
			this.loadMoreBar.setVisibility(View.GONE);

			if (StringUtils.isUsable(this.nextPageData.getTotal())) {
				this.totalCount = Integer.parseInt(this.nextPageData.getTotal());
			}

			// E.g. with a total of 25 and ten items a response, loadedCount goes 10, 20, 30, and
			// the third response removes the footer since 30 >= 25.
			this.loadedCount += this.nextPageData.getItems().size();

			if (this.loadedCount >= this.totalCount) {
				this.listView.removeFooterView(this.loadMoreLayout);
			}

			if ((this.nextPageData.getItems() != null) && (this.nextPageData.getItems().size() > 0)) {
				// pageIndex 1 here means the list began from stored items (showFavorites set it to
				// 0), so this fresh first page replaces the cache table and the shown rows instead
				// of being appended.
				if (this.pageIndex == 1) {
					if (StringUtils.isUsable(this.nextPageData.getTotal())) {
						this.totalCount = Integer.parseInt(this.nextPageData.getTotal());
					}

					MenuLoader store = this.favoriteStore;
					SQLiteDatabase database = null;

					try {
						database = store.dbHelper.getWritableDatabase();
						// Empties the cache table; finally closes the database even when the
						// delete throws.
						database.execSQL("delete from jzad_30_cache_store ", new Object[0]);
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						if (database != null) {
							database.close();
						}
					}

					this.favoriteStore.insertStoreAds(this.nextPageData.getItems());
					this.adapter.clearItems();
					this.adapter.notifyDataSetChanged();
				} else {
					this.favoriteStore.insertStoreAds(this.nextPageData.getItems());
				}

				// Items are passed through fillAdItems with the same tag as the stored list before
				// being appended.
				List fillAdItems = PushUtils.fillAdItems(this.activity, this.nextPageData.getItems(), "1212");
				this.adapter.appendItems(fillAdItems);
			} else {
				// A response with no items means nothing more to load, so the footer is removed.
				this.listView.removeFooterView(this.loadMoreLayout);
			}
		} else if (status.equals("fail")) {
			// With no network the whole footer layout becomes a shortcut to system settings; the
			// button text changes but its own listener stays.
			if (PushUtils.getNetworkType(this.activity).equals("_NO_NETWORK")) {
				this.loadMoreButton.setText("\u7f51\u7edc\u672a\u8fde\u63a5,\u70b9\u51fb\u6b64\u5904\u8bbe\u7f6e\u7f51\u7edc\u8fde\u63a5");
				this.loadMoreBar.setVisibility(View.GONE);
				this.loadMoreLayout.setOnClickListener(new SettingsClickListener5(this));
			} else {
				// Codes 101001 and 201001 get their own text; any other failure, including a null
				// response, gets the general one.
				if ((this.nextPageData != null) && (("101001".equals(this.nextPageData.getCode()))
						|| ("201001".equals(this.nextPageData.getCode())))) {
					this.loadMoreButton.setText("\u670d\u52a1\u5668\u7f51\u7edc\u7e41\u5fd9,\u8bf7\u7a0d\u540e\u518d\u8bd5");
					this.loadMoreBar.setVisibility(View.GONE);
				} else {
					this.loadMoreButton.setText("\u5f53\u524d\u52a0\u8f7d\u4e0d\u7ed9\u529b,\u8bf7\u7a0d\u540e\u518d\u8bd5");
					this.loadMoreBar.setVisibility(View.GONE);
				}

				this.adapter.notifyDataSetChanged();
				this.loadState = 1;
				return;
			}
		}

		this.adapter.notifyDataSetChanged();
		this.loadState = 1;
	}

	/**
	 * "db" is the first load from the store; "service" is the rebuild after onFirstPageLoaded has
	 * already set up the footer, so footer setup is skipped then.
	 */
	private void showFavorites(String sourceType) {
		this.favorites = this.favoriteStore.loadStoredAds();

		if ((this.favorites == null) || (this.favorites.isEmpty())) {
			this.noDownloadLayout.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.GONE);

			// An empty store starts the network fetch; the list is built only when
			// onFirstPageLoaded calls back here with "service".
			new FirstPageThread(this).start();
		} else {
			if (!sourceType.equals("service")) {
				// Starting at 0 makes the first footer click request page 1, which handleResult
				// treats as a refresh of the cache.
				this.pageIndex = 0;
				this.loadMoreButton.setText("\u70b9\u51fb\u6b64\u5904\u67e5\u770b\u66f4\u591a");
				this.loadMoreButton.setOnClickListener(new RetryClickListener5(this));
				this.listView.addFooterView(this.loadMoreLayout);
			}

			this.noDownloadLayout.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);

			List fillAdItems = PushUtils.fillAdItems(this.activity, this.favorites, "1212");
			// A new adapter is built on each call, replacing any earlier one.
			this.adapter = new FavoriteListAdapter(this.activity, fillAdItems,
					this.listView, this.noDownloadLayout);
			this.listView.setAdapter(this.adapter);
			this.listView
					.setOnItemClickListener(new FavoriteItemClickListener(this));
		}
	}

	/**
	 * Must run before initViews, which looks up its views inside this layout.
	 */
	public final View inflateView() {
		this.searchLayout = ((LinearLayout) PushUtils.inflateLayout(this.activity, "jzad_30_search"));
		return this.searchLayout;
	}

	public final void initViews() {
		((TextView) PushUtils.findViewByName(this.activity, "jzad_30_TitleText", this.searchLayout))
				.setText("\u6211\u7684\u6536\u85cf");

		((LinearLayout) PushUtils.findViewByName(this.activity, "jzad_30_TitleReturnButtonLayout", this.searchLayout))
				.setOnClickListener(new CloseClickListener2(this));

		PushUtils.findViewByName(this.activity, "jzad_30_view", this.searchLayout)
				.setVisibility(View.GONE);
		((LinearLayout) PushUtils.findViewByName(this.activity, "jzad_30_TitleSearchButtonLayout", this.searchLayout))
				.setVisibility(View.GONE);
		((LinearLayout) PushUtils.findViewByName(this.activity, "jzad_30_TitleDownButtonLayout", this.searchLayout))
				.setVisibility(View.GONE);
		((LinearLayout) PushUtils.findViewByName(this.activity, "jzad_30_2_SearchKeywordsLayout", this.searchLayout))
				.setVisibility(View.GONE);

		this.noDownloadLayout = ((LinearLayout) PushUtils.findViewByName(this.activity,
				"jzad_30_no_download", this.searchLayout));
		this.noDownloadLayout.setVisibility(View.GONE);
		((ImageView) PushUtils.findViewByName(this.activity, "jzad_30_no_download_image", this.searchLayout))
				.setImageResource(PushUtils.getDrawableResId(this.activity,
						"jzad_30_no_fav"));
		((TextView) PushUtils.findViewByName(this.activity, "jzad_30_nodata_text_2", this.searchLayout))
				.setText("\u5e74\u5ea6\u597d\u5e94\u7528\u522b\u9519\u8fc7\uff0c\u8d76\u5feb\u6765\u6536\u85cf\u5427\uff01");
		this.emptyText = ((TextView) PushUtils.findViewByName(this.activity, "jzad_30_nodata", this.searchLayout));
		this.emptyText.setVisibility(View.GONE);

		// The footer is inflated on its own and attached to the list only when more pages may
		// exist.
		this.loadMoreLayout = ((LinearLayout) PushUtils.inflateLayout(this.activity, "jzad_30_loadmore_button_layout"));
		this.loadMoreBar = ((ProgressBar) PushUtils.findViewByName(this.activity,
				"jzad_30_loadmore_button_bar", this.loadMoreLayout));
		this.loadMoreButton = ((Button) PushUtils.findViewByName(this.activity, "jzad_30_loadmore_button",
				this.loadMoreLayout));

		this.listView = ((ListView) PushUtils.findViewByName(this.activity, "jzad_30_2_MyStoreList", this.searchLayout));
		LoadMoreScrollListener2 scrollListener = new LoadMoreScrollListener2(this);
		this.listView.setOnScrollListener(scrollListener);
		showFavorites("db");
	}

	/**
	 * Runs on FirstPageThread with the current pageIndex, 1 unless changed. A non-"100" or null
	 * response posts -11; an exception posts nothing, leaving the no-data layout showing.
	 */
	public final void fetchFirstPage() {
		Message message = new Message();
		RequestParams appProfiles = AdSourceFactory
				.create(this.activity);

		try {
			this.firstPageData = appProfiles.requestStoreList(this.activity, "" + this.pageIndex);

			if ((this.firstPageData != null) && (this.firstPageData.getCode().equals("100"))) {
				message.what = 11;
			} else {
				message.what = -11;
			}

			this.handler.sendMessage(message);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * E.g. total "30" with 10 items leaves loadedCount 10 < 30, so the footer is added before the
	 * list is rebuilt from the store; with no items nothing happens.
	 */
	public final void onFirstPageLoaded() {
		if ((this.firstPageData != null) && (this.firstPageData.getItems() != null) && (this.firstPageData.getItems().size() > 0)) {
			this.favoriteStore.insertStoreAds(this.firstPageData.getItems());

			if (StringUtils.isUsable(this.firstPageData.getTotal())) {
				this.totalCount = Integer.parseInt(this.firstPageData.getTotal());
			}

			this.loadedCount += this.firstPageData.getItems().size();

			if (this.loadedCount > this.totalCount) {
				return;
			}

			// When loadedCount equals totalCount no footer is added, but the list is still shown.
			if (this.loadedCount < this.totalCount) {
				this.loadMoreButton.setText("\u70b9\u51fb\u6b64\u5904\u67e5\u770b\u66f4\u591a");
				this.loadMoreBar.setVisibility(View.GONE);
				this.loadMoreButton.setOnClickListener(new LoadMoreClickListener3(this));
				this.listView.addFooterView(this.loadMoreLayout);
			}

			showFavorites("service");
		}
	}

	public final void showNoDownload() {
		this.noDownloadLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Queued result messages are dropped first so none reaches this page after the adapter, both
	 * responses and the store are released.
	 */
	public final void release() {
		this.handler.removeMessages(33);
		this.handler.removeMessages(-33);
		this.handler.removeMessages(11);
		this.handler.removeMessages(-11);

		if (this.adapter != null) {
			this.adapter.reset();
		}

		if (this.nextPageData != null) {
			this.nextPageData.clear();
		}

		if (this.firstPageData != null) {
			this.firstPageData.clear();
		}

		if (this.favoriteStore != null)
			this.favoriteStore.close();
	}
}
