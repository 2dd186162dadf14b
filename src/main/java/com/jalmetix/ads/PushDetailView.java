/*
 * Builds and fills a comment screen for the ad item selected in ClickState: a header with average
 * rating, per-star percentages and bars, a comment list and a load-more footer. Cached comments
 * come from MenuLoader on the calling thread through loadCommentData, while loadFirstPage and
 * loadMoreFromServer request pages through AdSourceFactory on background threads. Each reports by
 * a Message (what 22/-22, 11/-11, 33/-33) to the DetailHandler created in the constructor.
 * createView must run before start2 or applyState, since every later step looks views up in
 * rootLayout, and release stops further results from being delivered.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PushDetailView {

    Activity activity;
	RelativeLayout rootLayout;
	private LinearLayout headerLayout;
	LinearLayout loadMoreLayout;
	Button loadMoreButton;
	ListView commentList;
	private TextView oneStarText;
	private TextView twoStarText;
	private TextView threeStarText;
	private TextView fourStarText;
	private TextView fiveStarText;
	private TextView averageText;
	private TextView dataSizeText;
	private View oneStarBar;
	private View twoStarBar;
	private View threeStarBar;
	private View fourStarBar;
	private View fiveStarBar;
	private RatingBar averageRating;
	Button commentButton;
	ProgressBar loadMoreBar;
	MenuLoader commentCache;
	MenuResponse commentData;
	MenuResponse moreData;
	/**
	 * Upper bound on comments to load; starts at 1000 until a response's total count replaces it,
	 * and the footer is removed once loadedCount reaches it.
	 */
	int totalCount = 1000;
	/**
	 * Page last requested from the server; loadMoreFromServer raises it before each request and
	 * lowers it again when the request fails.
	 */
	int pageIndex = 1;
	int loadedCount = 0;
	int retryCount = 0;
	/**
	 * When 1, applyState renders commentData into the header and list for any state, not only
	 * "service".
	 */
	int cacheMode = 0;
	/**
	 * startLoadMore sets this to 0 and onLoadMoreResult sets it back to 1 on every path, so 1
	 * means no load-more request is in flight.
	 */
	int loading = 1;

	/**
	 * Written under this object's lock by release; both background loaders read it under the same
	 * lock before sending their message.
	 */
	private boolean released = false;

	MenuItem2 adConfig;
	Handler handler;
	private PushUtils utils = new PushUtils();

	AppListAdapter2 commentAdapter = null;

	/**
	 * adConfig is taken from ClickState once, here, and its ad id then keys the comment cache and
	 * the preference entries.
	 */
	public PushDetailView(Activity activity) {
		this.handler = new DetailHandler(this);
		this.activity = activity;
		this.commentCache = new MenuLoader(activity);
		this.adConfig = ClickState.getInstance().selectedItem;
	}

	/**
	 * Setting the flag and clearing queued messages happen under one lock, so a loader thread
	 * either sent its message before the queue was cleared or sees released and sends nothing.
	 */
	public void release() {
		synchronized (this) {
			this.released = true;
			this.handler.removeCallbacksAndMessages(null);
		}

		if (this.rootLayout != null) {
			this.rootLayout.removeAllViews();
		}

		if (this.commentAdapter != null) {
			this.commentAdapter.clearItems();
		}

		if (this.moreData != null) {
			this.moreData.clear();
		}

		if (this.commentData != null) {
			this.commentData.clear();
		}

		if (this.commentCache != null) {
			this.commentCache.close();
		}
	}

	/**
	 * Inflates the root layout and a separate header layout and keeps the header views; the header
	 * joins the list only later, in applyState. The rating bar shows five stars in half-star steps
	 * and cannot be changed by the user.
	 */
	@SuppressWarnings("deprecation")
	public View createView() {
        this.rootLayout = ((RelativeLayout) PushUtils.inflateLayout(this.activity, "jzad_30_comment2"));
        this.headerLayout = ((LinearLayout) PushUtils.inflateLayout(this.activity, "jzad_30_comment_header"));
        this.oneStarText = ((TextView) PushUtils.findViewByName(this.activity, "jzad_30_one_textview", this.headerLayout));
        this.twoStarText = ((TextView) PushUtils.findViewByName(this.activity, "jzad_30_two_textview", this.headerLayout));
        this.threeStarText = ((TextView) PushUtils.findViewByName(this.activity, "jzad_30_three_textview", this.headerLayout));
        this.fourStarText = ((TextView) PushUtils.findViewByName(this.activity, "jzad_30_four_textview", this.headerLayout));
        this.fiveStarText = ((TextView) PushUtils.findViewByName(this.activity, "jzad_30_five_textview", this.headerLayout));
        this.averageText = ((TextView) PushUtils.findViewByName(this.activity, "jzad_30_average", this.headerLayout));
        this.dataSizeText = ((TextView) PushUtils.findViewByName(this.activity, "jzad_30_comment_datasize", this.headerLayout));
        this.oneStarBar = PushUtils.findViewByName(this.activity, "jzad_30_one_view", this.headerLayout);
        this.twoStarBar = PushUtils.findViewByName(this.activity, "jzad_30_two_view", this.headerLayout);
        this.threeStarBar = PushUtils.findViewByName(this.activity, "jzad_30_three_view", this.headerLayout);
        this.fourStarBar = PushUtils.findViewByName(this.activity, "jzad_30_four_view", this.headerLayout);
        this.fiveStarBar = PushUtils.findViewByName(this.activity, "jzad_30_five_view", this.headerLayout);
        this.averageRating = ((RatingBar) PushUtils.findViewByName(this.activity, "jzad_30_comment_averstar", this.headerLayout));
        this.averageRating.setNumStars(5);
        this.averageRating.setStepSize(0.5F);
        this.averageRating.setIsIndicator(true);
		return this.rootLayout;
	}

	/**
	 * applyState("start") wires the button, scroll listener and footer before any data arrives.
	 * Both branches show cached comments at once; when the ad id has no usable entry in the
	 * jzad_30_userComment preferences, it also schedules a server load after 200 ms and stores an
	 * empty string under that id.
	 */
	public void start2() {
		applyState("start");

		SharedPreferences prefs = activity.getSharedPreferences("jzad_30_userComment", 0);

		String str = prefs.getString(this.adConfig.getAdId(), "");

		if (StringUtils.isUsable(str)) {
			loadCommentData();
		} else {
			loadCommentData();
			this.handler.postDelayed(new CommentLoadTask(this), 200L);

			SharedPreferences.Editor editor = prefs.edit();
			try {
				editor.putString(this.adConfig.getAdId(), "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			editor.commit();
		}
	}

	/**
	 * Removing the footer first lets applyState decide afresh whether it belongs, since it adds it
	 * back only while comments remain.
	 */
	public void refresh() {
		if (this.commentList != null) {
			if (this.loadMoreLayout != null) {
				this.commentList.removeFooterView(this.loadMoreLayout);
			}
		}

		loadCommentData();
	}

	/**
	 * Binds the comment button, scroll listener and an empty adapter to views in rootLayout, so
	 * createView must have run.
	 */
	static void setupCommentList(PushDetailView view) {
		view.commentButton = ((Button) PushUtils.findViewByName(
				view.activity, "jzad_30_comment_button", view.rootLayout));
		view.commentButton.setOnClickListener(new CommentButtonClickListener(view));

		view.commentList = ((ListView) PushUtils.findViewByName(
				view.activity, "jzad_30_comment_list", view.rootLayout));

		view.commentList.setOnScrollListener(new LoadMoreScrollListener(view));

		view.commentAdapter = new AppListAdapter2(view.activity, new ArrayList<MenuItem2>());
		view.commentList.setAdapter(view.commentAdapter);
	}

    /**
     * "db" and "start" re-find the comment button, set its text from preferences or a fixed
     * fallback, attach listeners and inflate a fresh load-more footer. "service" first takes the
     * server total and caches the page, then, like cacheMode 1, renders commentData into the
     * header and list; any other state with cacheMode 0 only wires the return button.
     */
    final void applyState(String state) {
		LinearLayout returnLayout = (LinearLayout) PushUtils
				.findViewByName(this.activity, "jzad_30_TitleReturnButtonLayout", this.rootLayout);
		returnLayout.setOnClickListener(new FinishClickListener2(
				this));
		returnLayout.setVisibility(View.VISIBLE);

		this.commentList = ((ListView) PushUtils.findViewByName(
				this.activity, "jzad_30_comment_list", this.rootLayout));

		if (state.equals("db") || state.equals("start")) {
			this.commentButton = ((Button) PushUtils.findViewByName(
					this.activity, "jzad_30_comment_button", this.rootLayout));

            String buttonText = this.activity.getSharedPreferences("jzad_30_userLogin", Context.MODE_PRIVATE).getString(
                    "comment_button_text", "");

			if (StringUtils.isUsable(buttonText)) {
				this.commentButton.setText(buttonText);
			} else {
				this.commentButton.setText("要有你的看法");
			}

			this.commentButton
					.setOnClickListener(new CommentButtonClickListener(this));

			commentList.setOnScrollListener(new LoadMoreScrollListener(this));

			loadMoreLayout = (LinearLayout) PushUtils.inflateLayout(
					activity, "jzad_30_loadmore_button_layout");

			loadMoreBar = ((ProgressBar) PushUtils.findViewByName(
					activity, "jzad_30_loadmore_button_bar",
					loadMoreLayout));

			loadMoreButton = ((Button) PushUtils.findViewByName(activity,
					"jzad_30_loadmore_button", loadMoreLayout));

			loadMoreButton.setText("点击此处查看更多");
			loadMoreButton.setOnClickListener(new DownloadClickListener2(this));
		}

		if ((this.cacheMode == 1) || (state.equals("service"))) {
			if (state.equals("service")) {
				// Server pages replace the ad's cached comments and add their size to loadedCount,
				// so the cache mirrors the latest first page.
				if (StringUtils.isUsable(this.commentData.getTotalCount())) {
					this.totalCount = Integer.parseInt(this.commentData.getTotalCount());
				}

				if (this.commentData.getComments() != null) {
					this.commentCache.replaceComments(this.adConfig.getAdId(),
							this.commentData.getComments());
					this.loadedCount += this.commentData.getComments().size();
				}
			}

			if ((this.commentData.getComments() != null) && (this.commentData.getComments().size() > 0)) {
				// remainCount is the reported total, or 0 when unusable; the footer is
				// reconsidered only when this page holds fewer comments than that.
				int remainCount = StringUtils.isUsable(this.commentData.getTotalCount()) ? Integer
						.parseInt(this.commentData.getTotalCount()) : 0;

                this.dataSizeText.setText("" + this.commentData.getTotalCount());

				if (this.commentData.getAverage() != null) {
					// The average arrives scaled by ten: any fraction after the last dot is cut
					// and the integer divided by 10, so "45.7" becomes 45 and shows 4.5.
					if (this.commentData.getAverage().contains("."))
						this.averageText.setText(""
								+ Integer.parseInt(this.commentData.getAverage()
										.substring(
												0,
												this.commentData.getAverage()
														.lastIndexOf(".")))
								/ 10.0F);
					else {
						this.averageText.setText(""
								+ Integer.parseInt(this.commentData.getAverage()) / 10.0F);
					}
				} else {
                    this.averageText.setText("" + this.commentData.getAverage());
                }
				float averageStar = PushUtils.parseRating(this.commentData
						.getAverage());

				this.averageRating.setRating(averageStar);
                int fiveStar;
				if (this.commentData.getFiveStarCount() != null) {
					fiveStar = Integer.parseInt(""
							+ this.commentData.getFiveStarCount());
				} else {
					fiveStar = 0;
				}
                int fourStar;
				if (this.commentData.getFourStarCount() != null) {
					fourStar = Integer.parseInt(""
							+ this.commentData.getFourStarCount());
				} else {
					fourStar = 0;
				}

                int threeStar;
				if (this.commentData.getThreeStarCount() != null) {
					threeStar = Integer.parseInt(""
							+ this.commentData.getThreeStarCount());
				} else {
					threeStar = 0;
				}
                int twoStar;
				if (this.commentData.getTwoStarCount() != null) {
					twoStar = Integer.parseInt(""
							+ this.commentData.getTwoStarCount());
				} else {
					twoStar = 0;
				}
                int oneStar;
				if (this.commentData.getOneStarCount() != null) {
					oneStar = Integer.parseInt(""
							+ this.commentData.getOneStarCount());
				} else {
					oneStar = 0;
				}

				int sum = fiveStar + fourStar + threeStar + twoStar
						+ oneStar;

				// Percentages use integer division and may total under 100; counts 5, 3, 1, 1, 0
				// (sum 10) show 50%, 30%, 10%, 10% and 0%.
				if (sum != 0) {
                    this.fiveStarText.setText(100 * fiveStar / sum + "%");
                    this.fourStarText.setText(100 * fourStar / sum + "%");
                    this.threeStarText.setText(100 * threeStar / sum + "%");
                    this.twoStarText.setText(100 * twoStar / sum + "%");
                    this.oneStarText.setText(100 * oneStar / sum + "%");

                    // Bar lengths are shares of 320 units scaled by 0.4, so a full bar is 128 dp;
                    // 5 of 10 ratings gives 160 units and 64 dp.
                    int fivef = 320 * fiveStar / sum;
					int fourf = 320 * fourStar / sum;
					int threef = 320 * threeStar / sum;
					int twof = 320 * twoStar / sum;
					int onef = 320 * oneStar / sum;

					// keep a minimal visible bar for empty ratings
					if (fivef == 0)
						fivef = 2;
					if (fourf == 0)
						fourf = 2;
					if (threef == 0)
						threef = 2;
					if (twof == 0)
						twof = 2;
					if (onef == 0)
						onef = 2;

                    setViewWidth(this.fiveStarBar,
							this.utils.dpToPx(this.activity, (0.4F * fivef)));
                    setViewWidth(this.fourStarBar,
							this.utils.dpToPx(this.activity, (0.4F * fourf)));
                    setViewWidth(this.threeStarBar,
							this.utils.dpToPx(this.activity, (0.4F * threef)));
                    setViewWidth(this.twoStarBar,
							this.utils.dpToPx(this.activity, (0.4F * twof)));
                    setViewWidth(this.oneStarBar,
							this.utils.dpToPx(this.activity, (0.4F * onef)));
				} else {
					// With no ratings every bar gets 0.8 dp, the same width as the 2-unit minimum
					// above.
					this.fiveStarText.setText("0%");
					this.fourStarText.setText("0%");
					this.threeStarText.setText("0%");
					this.twoStarText.setText("0%");
					this.oneStarText.setText("0%");
                    setViewWidth(this.fiveStarBar, this.utils.dpToPx(this.activity, 0.8F));
                    setViewWidth(this.fourStarBar, this.utils.dpToPx(this.activity, 0.8F));
                    setViewWidth(this.threeStarBar, this.utils.dpToPx(this.activity, 0.8F));
                    setViewWidth(this.twoStarBar, this.utils.dpToPx(this.activity, 0.8F));
                    setViewWidth(this.oneStarBar, this.utils.dpToPx(this.activity, 0.8F));
				}

				if ((this.commentData.getComments() == null)
						|| (this.commentData.getComments().size() < remainCount)) {
					// Removing before adding keeps the footer attached at most once, and it is
					// added only while loadedCount is below totalCount.
					this.commentList.removeFooterView(this.loadMoreLayout);
					if (this.loadedCount < this.totalCount) {
						this.commentList.addFooterView(this.loadMoreLayout);
					}
				}

				List<MenuItem2> comments = this.commentData.getComments();

				// The first render creates the adapter and attaches the header, removed first so
				// it is not added twice; later renders replace the adapter's items in place.
				if (this.commentAdapter == null) {
					this.commentList.removeHeaderView(this.headerLayout);
					this.commentList.addHeaderView(this.headerLayout);

					this.commentAdapter = new AppListAdapter2(this.activity,
							comments);

					this.commentList.setAdapter(this.commentAdapter);
				} else {
					this.commentAdapter.resetItems();
					this.commentAdapter.addItems(comments);
					this.commentAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Handles a load-more outcome, "succ" or "fail". On success loadedCount grows by the page
	 * size, the footer goes once it reaches totalCount or the page is empty, page 1 replaces the
	 * cache and list while later pages are appended to the cache, and the items are added to the
	 * adapter. Every path ends with the adapter refreshed and loading set to 1.
	 */
	static void onLoadMoreResult(PushDetailView view, String result) {
		if (result.equals("succ")) {
			view.loadMoreButton.setText("点击此处查看更多");
			view.loadMoreBar.setVisibility(View.GONE);
			if (view.moreData.getComments() != null) {
				view.loadedCount += view.moreData.getComments().size();
			}
			if (view.loadedCount >= view.totalCount) {
				view.commentList.removeFooterView(view.loadMoreLayout);
			}
			if ((view.moreData.getComments() != null) && (view.moreData.getComments().size() > 0)) {
				// pageIndex is 1 here only if it was 0 before loadMoreFromServer's increment, as
				// resetPageIndex leaves it, so this page acts as a reload.
				if (view.pageIndex == 1) {
					if (StringUtils.isUsable(view.moreData.getTotalCount())) {
						view.totalCount = Integer.parseInt(view.moreData.getTotalCount());
					}
					view.commentCache.replaceComments(view.adConfig.getAdId(),
							view.moreData.getComments());
					view.commentAdapter.resetItems();
					view.commentAdapter.notifyDataSetChanged();
				} else {
					view.commentCache.insertComments(view.moreData.getComments());
				}
				view.commentAdapter.addItems(view.moreData.getComments());
			} else {
				view.commentList.removeFooterView(view.loadMoreLayout);
			}
		} else if (result.equals("fail")) {
			// Without a network the footer itself opens network settings on click; otherwise the
			// message depends on moreData's code, and the early return does the same refresh and
			// loading reset as the shared ending.
			if (PushUtils.getNetworkType(view.activity).equals("_NO_NETWORK")) {
				view.loadMoreButton.setText("网络未连接,点击此处设置网络连接");
				view.loadMoreBar.setVisibility(View.GONE);
				view.loadMoreLayout.setOnClickListener(new SettingsClickListener4(view));
			} else {
				if (!view.moreData.getCode().equals("101001")
						&& !view.moreData.getCode().equals("201001")) {
					view.loadMoreButton.setText("当前加载不给力,请稍后再试");
					view.loadMoreBar.setVisibility(View.GONE);
					view.commentAdapter.notifyDataSetChanged();
					view.loading = 1;
					return;
				}
				view.loadMoreButton.setText("服务器网络繁忙,请稍后再试");
				view.loadMoreBar.setVisibility(View.GONE);
			}
		}
		view.commentAdapter.notifyDataSetChanged();
		view.loading = 1;
	}

	/**
	 * Sets pageIndex to 0 so the next loadMoreFromServer asks for page 1, and returns the new
	 * value.
	 */
	static int resetPageIndex(PushDetailView view) {
		view.pageIndex = 0;
		return 0;
	}

	/**
	 * Runs on CommentLoadThread; requests page pageIndex for adConfig and sends 11 when the
	 * response code is "100", -11 for any other code or no response. An exception is printed and
	 * no message is sent.
	 */
	static void loadFirstPage(PushDetailView view) {
		Message message = new Message();
		RequestParams params = AdSourceFactory.create(view.activity);

		try {
			view.commentData = params.newRequestWithKey(view.activity, view.adConfig, "" + view.pageIndex);
			if (view.commentData != null) {
				if (view.commentData.getCode().equals("100")) {
                    message.what = 11;
				} else {
					message.what = -11;
				}
			} else {
				message.what = -11;
			}
			synchronized (view) {
				if (!view.released) {
					view.handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the ad's cached comments on the calling thread and builds commentData from them,
	 * copying the total, average and star counts from the first cached item. Found data keeps code
	 * "100" and sends 22; an empty cache sets 101003 and a read exception 101001, both sending
	 * -22.
	 */
	void loadCommentData() {

		Message message = new Message();

		this.commentData = new MenuResponse();

		this.commentData.setCode("100");
		this.commentData.setMessage("成功");

        try {
			List<MenuItem2> comments = this.commentCache
					.loadComments(this.adConfig.getAdId());

			if ((comments != null) && (comments.size() > 0)) {
				this.commentData.setComments(comments);

				this.commentData.setTotalCount(comments.get(0).getTotalCount());
				this.commentData.setAverage(comments.get(0).getAverage());
				this.commentData.setFiveStarCount(comments.get(0).getFiveStarCount());
				this.commentData.setFourStarCount(comments.get(0).getFourStarCount());
				this.commentData.setThreeStarCount(comments.get(0).getThreeStarCount());
				this.commentData.setTwoStarCount(comments.get(0).getTwoStarCount());
				this.commentData.setOneStarCount(comments.get(0).getOneStarCount());
			} else {
				this.commentData.setCode("101003");
				this.commentData.setMessage("无评论列表数据记录");
			}
		} catch (Exception e) {
			this.commentData.setCode("101001");
			this.commentData.setMessage("广告评论数据-读取失败");
		}

		if (this.commentData.getCode().equals("100")) {
			message.what = 22;
		} else {
			message.what = -22;
		}
		this.handler.sendMessage(message);
	}

	/**
	 * Scans installed packages for adConfig's package name and opens the reComment ad activity
	 * only on a match, otherwise shows a short toast; an unusable package name never matches.
	 */
	static void openCommentIfInstalled(PushDetailView view) {
		// 8192: also list packages that are not fully installed
		Iterator<PackageInfo> iterator = view.activity.getPackageManager()
				.getInstalledPackages(8192).iterator();
		boolean installed = false;
		while (iterator.hasNext()) {
			String packageName = iterator.next().packageName;
			if (StringUtils.isUsable(packageName)
					&& StringUtils.isUsable(view.adConfig.getPackageName())
					&& packageName.equals(view.adConfig.getPackageName())) {
				installed = true;
				break;
			}
		}
		if (installed) {
			PushUtils.openAdActivity(view.activity, "reComment");
		} else {
			Toast.makeText(view.activity, "安装后才能进行评论", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Marks a request as in flight before starting LoadMoreThread; onLoadMoreResult later resets
	 * loading to 1.
	 */
	static void startLoadMore(PushDetailView view) {
		view.loading = 0;
		new LoadMoreThread(view).start();
	}

	/**
	 * Raises pageIndex before requesting, so from page 1 it asks for page 2; a failed or missing
	 * response lowers it again, so the same page is asked for next time. Sends 33 or -33 unless
	 * released.
	 */
	static void loadMoreFromServer(PushDetailView view) {
		view.pageIndex++;
		Message message = new Message();
		RequestParams params = AdSourceFactory.create(view.activity);

		try {
			view.moreData = params.newRequestWithKey(view.activity, view.adConfig, "" + view.pageIndex);
			if (view.moreData != null) {
				if (view.moreData.getCode().equals("100")) {
					message.what = 33;
				} else {
					message.what = -33;
					view.pageIndex--;
				}
			} else {
				message.what = -33;
				view.pageIndex--;
			}
			synchronized (view) {
				if (!view.released) {
					view.handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the view's layout params with the given pixel width, a 10 dp height and an 8 dp
	 * left margin.
	 */
	private void setViewWidth(View view, int width) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width, this.utils.dpToPx(this.activity, 10.0F));
		layoutParams.setMargins(this.utils.dpToPx(this.activity, 8.0F), 0, 0,
				0);
		view.setLayoutParams(layoutParams);
	}
}
