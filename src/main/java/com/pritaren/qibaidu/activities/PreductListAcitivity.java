/*
 * Shows a paged, filterable list of insurance products fetched from the server, each row carrying
 * a nested list of sub-items. onCreate binds views, builds the adapter and refresh handlers, loads
 * the three filter columns from cached system data, reads the launch type to seed the category
 * filter and send the first request, then configures the drop-down menu. Requests go through
 * getProductList, which keeps the filters, the current page, a loading flag and a request sequence
 * number in fields; the reply callback replaces or appends rows through handleData and then
 * toggles the empty view through showError. Menu picks, swipe refresh and retry restart at page 0,
 * while load-more asks for loadPage.
 */
package com.pritaren.qibaidu.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Advlist;
import com.pritaren.qibaidu.entity.FavOrProListInfo;
import com.pritaren.qibaidu.entity.FavOrProListResult;
import com.pritaren.qibaidu.entity.ProSystemDataInfo;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.FullyLinearLayoutManager;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.dropdownmenu.DropDownMenu;
import com.pritaren.qibaidu.view.dropdownmenu.OnMenuSelectedListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表界面
 *
 */
public class PreductListAcitivity extends BaseActivity {
	
	/**选项栏的集合*/
	@Bind(R.id.menu)
	DropDownMenu mMenu;

	
	/**产品列表*/
	@Bind(R.id.recycleView)
	XRecyclerView mRecyclerView;
    /**
     * Created in initView; getProductList and handleData replace or extend its rows, so initView
     * must run before the first request.
     */
    private ProductListAdapter adapter;
	
	@Bind(R.id.emptyView)
	LinearLayout emptyView;
	
	@Bind(R.id.emptyImg)
	ImageView emptyImg;
	
	@Bind(R.id.emptyTv)
	TextView emptyTv;
	
	@Bind(R.id.retrybtn)
	TextView retrybtn;
	
	@Bind(R.id.swipeLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	
	/** 总共多少页*/
	private int sumPage = 0;
	/** 当前加载第几页*/
	private int loadPage = 0;
	/** 最近一次发出的列表请求序号 */
	private int requestSeq = 0;

	/**
	 * Option arrays for the three menu columns; a row index picked in column 0, 1 or 2 is looked
	 * up in allProductName, allCompanyName or spreadScaleName. strings holds the default column
	 * titles.
	 */
	String[] allProductName;
    String[] allCompanyName;
    String[] spreadScaleName;
    String[] strings;
	/**1：旅游险 2:健康险 3：意外险 4:新品 5:家财险*/
	public static int type;
	/**
	 * True only while a page-0 request is outstanding; getProductList returns early while it is
	 * set, and both callbacks clear it for page 0.
	 */
	private boolean loading;

	/**
	 * Runs later on the view's message queue; because it rechecks loading, a page-0 reply that
	 * arrives before it runs keeps the spinner from being switched on.
	 */
	Runnable showSwipeRefresh = new Runnable()
	{
		@Override
		public void run()
		{
			if (loading)
				swipeRefreshLayout.setRefreshing(true);
		}
	};
	/**
	 * 产品列表请求条件
	 */
	private String productcate = "";
	private String productname = "";
	private String compyname = "";
	private String promotionfee = "";
	/**
	 * Set just before the request parameters are built and reset to empty right after the request
	 * is queued, so it only carries into one request.
	 */
	private String isnew = "";
	
	/**
	 * 跳转到产品列表
	 * @param context
	 * @param type 1：旅游险 2:健康险 3：意外险 4:新品 5:家财险
	 */
	public static void actionStart(Context context,int type) {
		Intent intent = new Intent(context, PreductListAcitivity.class);
		// Read back in initSelectBar, which uses 0 when the extra is absent.
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preduct_list);
		// The order matters: views must be bound before initView touches them, the adapter from
		// initView must exist before initSelectBar sends the first request, and initSelectBar must
		// fill strings before initMenu uses them as titles.
		ButterKnife.bind(this);
		initCenterTitle(getString(R.string.product_list_titlebar_text), true);
		initView();
		// Fills the menu options from cached data; when it is null or any array is missing the
		// menu gets no items.
		handleSystemData(SharedPreferencesUtils.getSys_03(PreductListAcitivity.this));
		initSelectBar();
		initMenu();
	}
	
	private void initSelectBar() {
		strings = new String[]{"保险分类", "保险公司", "推广比例"};
		// type is static, so this overwrites the value shared by every instance of the screen.
		type = getIntent().getIntExtra("type", 0);
		switch (type) {
		// With type 0, or any value not listed, no request is sent here, so the list stays empty
		// until a menu pick.
		case 0:
			
			break;

		case 1:
			strings[0] = "旅游险";
			setProductType();

			break;
			
		case 2:
			strings[0] = "健康险";
			setProductType();
			
			break;
			
		case 3:
			strings[0] = "意外险";
			setProductType();
			
			break;
			
		// Type 4 keeps the default title and a blank category; getProductList then sends isnew "1"
		// because type is 4.
		case 4:
			productcate = "";
			getProductList(productcate, productname, compyname,promotionfee, 0);
			break;
			
		case 5:
			strings[0] = "家财险";
			setProductType();
			break;

		}
	}

	private void setProductType() {
		// The display name doubles as the category filter, e.g. type 2 sends "健康险" as productcate.
		productcate = strings[0];
		getProductList(productcate, productname, compyname,promotionfee, 0);
	}
	
	/********************* 处理负责菜单的数据************************************/
	private void handleSystemData(ProSystemDataInfo dataInfo) {
		if(dataInfo!=null){
			allProductName = dataInfo.getCates();
			allCompanyName = dataInfo.getCompynames();
			spreadScaleName = dataInfo.getPromotionFee();
			List<String[]> items = new ArrayList<String[]>();
			
			// Items are set only when all three arrays exist; their order fixes the column index
			// that onSelected relies on.
			if(allCompanyName!=null&&allProductName!=null&&spreadScaleName!=null){
				items.add(allProductName);
				items.add(allCompanyName);
				items.add(spreadScaleName);
				mMenu.setmMenuItems(items);
			}
		}
		
	}
	
	/** 加载布局**/
	private void initView() {
		retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		retrybtn.getPaint().setAntiAlias(true);// 抗锯齿
		TextPaint paint = retrybtn.getPaint();
		paint.setFakeBoldText(true);// 中等字体
		retrybtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty view is hidden first; without network showError(true) shows it again
				// with the no-network message.
				emptyView.setVisibility(View.GONE);
				if (NetWorkUtils.isNetWorkAvailable()) {
					getProductList(productcate, productname, compyname,
							promotionfee, 0);
				} else {
					showError(true);

				}
			}
		});
		emptyView.setVisibility(View.GONE);
		// Pull-to-refresh on the list is switched off below; refreshing comes from the surrounding
		// SwipeRefreshLayout, and the list only supplies load-more.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
	    adapter = new ProductListAdapter(mContext);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setPullRefreshEnabled(false);
		mRecyclerView.setRefreshing(false);
		mRecyclerView
				.setLoadingListener(new XRecyclerView.LoadingListener() {
					@Override
					public void onLoadMore() {
						// loadPage already points at the next page; e.g. with 3 pages, after page
						// 1 loadPage is 2 and 2 <= 2 allows the last request, after which 3 <= 2
						// stops further calls.
						if (loadPage <= sumPage - 1)
							getProductList(productcate, productname,compyname, promotionfee, loadPage);
					}
				});
		swipeRefreshLayout.setColorSchemeResources(R.color.orange);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						if (NetWorkUtils.isNetWorkAvailable()) {
							mRecyclerView.reset();
							getProductList(productcate, productname,compyname, promotionfee, 0);
						} else {
							// Without network the spinner the gesture started is switched off and
							// the no-network view is shown.
							swipeRefreshLayout.setRefreshing(false);
							showError(true);
						}
					}
					
				});

	}

	/**
	 * 初始化菜单
	 */
	private void initMenu() {
		// Three columns, matching the three arrays from handleSystemData and the three titles in
		// strings.
		mMenu.setmMenuCount(3);
		mMenu.setmMenuTitleTextSize(15);
		mMenu.setmMenuTitleTextColor(Color.parseColor("#666666"));
		mMenu.setmUpArrow(R.mipmap.open_open_android);
		mMenu.setmDownArrow(R.mipmap.open_close_android);
		mMenu.setDefaultMenuTitle(strings);
		mMenu.setShowDivider(true);
		mMenu.setmMenuListBackColor(getResources().getColor(R.color.white));
		mMenu.setmMenuListSelectorRes(R.color.background);
		
		mMenu.setmArrowMarginTitle(20);
		mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {

			@Override
			public void onSelected(View listview, int RowIndex, int ColumnIndex) {
				// Picking a category also sets type to 0, so later requests no longer send isnew
				// "1".
				if (ColumnIndex == 0) {
					productcate = allProductName[RowIndex];
					type = 0;
				} else if (ColumnIndex == 1) {
					compyname = allCompanyName[RowIndex];
				} else {
					promotionfee = spreadScaleName[RowIndex];
				}
				// Every pick resets the list and requests page 0 with all current filters
				// combined.
				mRecyclerView.reset();
				getProductList(productcate, productname,compyname, promotionfee, 0);
			}
		});
	}
	
	/**
	 * 
	 * 从服务器获取产品列表
	 * 
	 * @param page
	 *            页码，0 为第一页
	 */
	private void getProductList(String productcate, String productname,
			String compyname,String promotionfee, final int page) {
		// While a page-0 request is pending, every new call is ignored, including menu picks and
		// refreshes.
		if(loading){
			return;
		}
		// A page-0 request sets loading and shows the spinner; a later page clears loading and
		// hides the spinner, and the callback stops the list's load-more indicator instead.
		if(page==0){
			loading = true;
			swipeRefreshLayout.post(showSwipeRefresh);
		}	else{
			loading = false;
			swipeRefreshLayout.setRefreshing(false);
		}
		
		mRecyclerView.refreshComplete();
		// E.g. load-more for page 2 goes out as seq 5, then a menu pick goes out as seq 6: the
		// page-2 reply sees 5 != 6 and is discarded, so rows from the old filters are not
		// appended.
		final int seq = ++requestSeq;
		// Set to the requested page before the reply, so handleData knows whether to replace or
		// append.
		loadPage = page;
		String userid = SharedPreferencesUtils.getUserId();
		// Only the new-product listing, type 4, sends isnew "1".
		if(type==4){
			isnew = "1";//新品
		}else{
			isnew = "";
		}
		String params = NetworkPackageUtils.generateProductList(userid,
				productcate, productname, compyname, promotionfee,isnew, page+"");
		XutilsRequest.request(Constants.STYLE_PRODUCT_LIST, mContext,
				params, new IRequestable() {

					@Override
					public void requestGetData(String data) {
						// The busy state is cleared before the staleness check, so even a dropped
						// reply ends the spinner or the load-more indicator.
						boolean show = false;
						if(page==0){
							loading = false;
							if(swipeRefreshLayout!=null)
								swipeRefreshLayout.setRefreshing(false);
						}
						else
							mRecyclerView.loadMoreComplete();
						// A response to an older request is dropped once a newer request has been sent.
						if (seq != requestSeq)
							return;
						// An empty or null reply body changes neither the rows nor the empty view.
						if (!StringUtils.isNullOrEmpty(data)) {
							Log.e("data", data);
							FavOrProListInfo favorites = JSON.parseObject(
									data, FavOrProListInfo.class);
							List<FavOrProListResult> prodlist = favorites
									.getProdlist();
							// Status "0" with rows goes to handleData, and with no list at all the
							// rows are cleared; any other status replaces the rows only when a
							// list came back.
							if ("0".equals(favorites.getStatus())) {
								if (prodlist != null) {
									if (prodlist.size() == 0) {
										// An empty later page keeps the rows already loaded.
										if (page == 0)
											adapter.setList(prodlist);
									} else {
										handleData(prodlist,
												favorites.getPagecount());
									}
								} else {
									adapter.setList(prodlist);
								}
							} else {
								if (prodlist != null) {
									 adapter.setList(prodlist);
								}
							}
							
							// The empty view appears whenever the adapter ends with no rows,
							// whatever the status.
							show = adapter.getItemCount()<=0;
							showError(show);
						}
					}

					@Override
					public void requestFaile(String data) {
						boolean show = false;
						if(page==0){
							loading = false;
							if(swipeRefreshLayout!=null)
								swipeRefreshLayout.setRefreshing(false);
						}
						else
							mRecyclerView.loadMoreComplete();
				
						// A failure keeps the rows already shown and shows the empty view only
						// when there are none.
						show = adapter.getItemCount()<=0;
						showError(show);
						
					}
				});
		// Runs right after the request is queued, not when it completes.
		isnew = "";
	}

	private void handleData(List<FavOrProListResult> prodlist, int pagecount) {
		// With pagecount pages the last index is sumPage - 1; reaching it tells the list there is
		// nothing more to load.
		sumPage = pagecount;
		if (loadPage == sumPage - 1 && mRecyclerView != null) {
			mRecyclerView.noMoreLoading();
		}
		if (loadPage == 0) {
		    adapter.setList(prodlist);
		}else{
            adapter.addList(prodlist);
        }
		// Advances to the next page to fetch, which onLoadMore reads.
		loadPage++;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unbind sets the bound view fields to null, which is why showError and the callbacks
		// check them before use.
		ButterKnife.unbind(this);
		// The menu's popup is dismissed so it does not stay open after the activity is gone.
		if (null != this && null != mMenu && null != mMenu.mPopupWindow) {
			mMenu.mPopupWindow.dismiss();
		}
	}
	
	/**
	 * 生成Textview
	 */
	// drawable为要添加的插入式图片
	private SpannableString getSpannable(int drawable) {
		// SpannableString对象会绑定一个指定的字符序列
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);
		// The span later covers all four placeholder characters, so the text shows only the
		// bitmap.
		ImageSpan imgSpan = new ImageSpan(this, bitmap);

		SpannableString spanString = new SpannableString("icon");// 此处需填入任意字符，替代icon
		/**
		 * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE：前后不包括，不包含两端 前后都不能扩展
		 * Spanned.SPAN_EXCLUSIVE_INCLUSIVE：前面不包含，后面包含 前面不能扩展，后面可以扩展
		 * Spanned.SPAN_INCLUSIVE_EXCLUSIVE：前面包含，后面不包含 前面可以扩展，后面不能扩展
		 * Spannede.SPAN_INCLUSIVE_INCLUSIVE：前后都包括 前后都能扩展
		 */

		spanString.setSpan(imgSpan, 0, 4,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	private void showError(boolean show) {
		// Returns without change once any view is null, e.g. for a reply arriving after onDestroy
		// unbound the fields.
		if(emptyImg==null||emptyTv==null||retrybtn==null||emptyView==null||mRecyclerView==null||swipeRefreshLayout==null)
			return;
		// With network an empty list means no matching products and no retry button; without
		// network the no-network text and the retry button appear.
		if (show) {
			if (NetWorkUtils.isNetWorkAvailable()) {
				emptyImg.setImageResource(R.mipmap.null_01_icon);
				emptyTv.setText("亲，暂无该类产品哦~");
				retrybtn.setVisibility(View.GONE);
			}else{
				emptyImg.setImageResource(R.mipmap.null_06_icon);
				emptyTv.setText(getResources().getString(R.string.nonet));
				retrybtn.setVisibility(View.VISIBLE);
			}
		} else {
			emptyImg.setImageResource(0);
			emptyTv.setText("");
			retrybtn.setVisibility(View.GONE);
		}
		// The empty view and the list are shown alternately, and swipe refresh is off while the
		// empty view is visible.
		emptyView.setVisibility(show?View.VISIBLE:View.GONE);
		mRecyclerView.setVisibility(!show?View.VISIBLE:View.GONE);
		swipeRefreshLayout.setEnabled(!show);
		
	}
	/***************************************产品列表Adapter**********************************/
	class   ProductListAdapter extends	RecyclerView.Adapter<ProductListHolder> {
		/**
		 * Starts empty; setList may replace it with the caller's list object, and addList appends
		 * to whichever list is current.
		 */
		List<FavOrProListResult> prodlist = new ArrayList<>();
		LayoutInflater mInflater;

		public ProductListAdapter(Context mContext) {
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public ProductListHolder onCreateViewHolder(ViewGroup viewGroup,
				int position) {
			View view = mInflater.inflate(
					R.layout.item_layout_favorites_product, null);
			ProductListHolder holder = new ProductListHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(ProductListHolder holder, int position) {
			final FavOrProListResult result = prodlist.get(position);

			String url = result.getLogo_path();
			// Relative logo paths get the image base URL in front, e.g. "img/a.png" becomes base +
			// "img/a.png"; a path containing "http" anywhere is used as is, and an empty path
			// loads nothing.
			if (!StringUtils.isNullOrEmpty(url)) {
				if (!url.contains("http")) {
					url = AppApplication.getImgBaseURL()
							+ result.getLogo_path();
				}
				Picasso.with(mContext).load(url)
						.placeholder(R.mipmap.product_pic2)
						.error(R.mipmap.product_pic2).into(holder.logoRecommend);
			}

			// * ishot :1 hot isnew :1 new
			String titile = result.getProduct_name();
			// Badges follow the title; when both flags are "1" the hot badge comes first, then a
			// space, then the new badge.
			if ("1".equals(result.getIshot()) && "1".equals(result.getIsnew())) { // hot
																					// and
																					// new
				holder.titleRecommend.setText(titile);
				holder.titleRecommend.append(getSpannable(R.mipmap.p_hot));
				holder.titleRecommend.append(" ");
				holder.titleRecommend.append(getSpannable(R.mipmap.p_new));
			} else if ("1".equals(result.getIshot())) {// hot
				holder.titleRecommend.setText(titile);
				holder.titleRecommend.append(getSpannable(R.mipmap.p_hot));
			} else if ("1".equals(result.getIsnew())) {// new
				holder.titleRecommend.setText(titile);
				holder.titleRecommend.append(getSpannable(R.mipmap.p_new));
			} else {
				holder.titleRecommend.setText(titile);
			}
			
			holder.tvAge.setText(result.getLimit_age());
			holder.tvJob.setText(result.getLimit_job());
			
			// The job row is hidden only when the limit is the empty string; null or any text
			// keeps it visible.
			if("".equals(result.getLimit_job())&&result.getLimit_job()!=null){
				holder.layout_job.setVisibility(View.GONE);
			}else{
				holder.layout_job.setVisibility(View.VISIBLE);
			}
			
			holder.tvMoney.setText("￥" + result.getMin_price());
			// When "isShow" is "NO" the promotion column is hidden; otherwise promotion_fee shows
			// with one decimal, e.g. "12.345" as "12.3%", and a missing fee as "0.0%".
			if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
				holder.right_two.setVisibility(View.GONE);
			} else {
				holder.right_two.setVisibility(View.VISIBLE);
				String promotionFee = result.getPromotion_fee();
				double price = StringUtils.isNullOrEmpty(promotionFee) ? 0 : Double.parseDouble(promotionFee);
				String name = String.format("%.1f", price);
				holder.tvTuiguangbili.setText(name + "%");
			}
			// With a non-empty job limit and isShow "NO", right_two becomes INVISIBLE instead of
			// GONE, so it keeps its space in the row.
			if (!"".equals(result.getLimit_job())) {// 职业
				if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
					holder.right_two.setVisibility(View.INVISIBLE);
				}
			}
			holder.tvTextTime.setText(result.getGuarantee_period());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A row opens the detail screen only when it has an H5 path; otherwise a toast
					// is shown.
					String h5_path = result.getH5_path();
					if (!StringUtils.isNullOrEmpty(h5_path)) {
						Intent intent = new Intent(mContext,
								ProductDetailsActivity.class);
						intent.putExtra("proId", result.getProduct_code());
						intent.putExtra("H5", h5_path);
						startActivity(intent);
					} else {
						Toast.makeText(mContext, "你要跳转的页面不存在", Toast.LENGTH_SHORT)
								.show();
					}

				}
			});
			List<Advlist> list = result.getAdvlist();
			// 子view添加数据
			holder.child_recycleView
					.setLayoutManager(new FullyLinearLayoutManager(mContext));
			// Each bind creates a new child adapter holding this row's result, so tapping a
			// sub-item opens the same product as the row.
			ProductChildAdapter childAdapter = new ProductChildAdapter(mContext,result);
			holder.child_recycleView.setAdapter(childAdapter);
			childAdapter.setChildList(list);
		}

		@Override
		public int getItemCount() {
			return prodlist.size();
		}

		public void setList(List<FavOrProListResult> prodlist) {
			this.prodlist.clear();
			// 为空时保留清空后的列表
			if (prodlist != null) {
				// Adopts the passed list object itself rather than copying its entries.
				this.prodlist = prodlist;
			}
			notifyDataSetChanged();
		}

		/**
		 * handleData calls this for every page after the first.
		 */
		public void addList(List<FavOrProListResult> prodlist) {
			this.prodlist.addAll(prodlist);
			notifyDataSetChanged();
		}
	}

	
	class ProductListHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.title_recommend)
		TextView titleRecommend;
		@Bind(R.id.logo_recommend)
		ImageView logoRecommend;
		@Bind(R.id.tv_age)
		TextView tvAge;
		@Bind(R.id.tv_job)
		TextView tvJob;
		@Bind(R.id.tv_money)
		TextView tvMoney;
		@Bind(R.id.tv_qi)
		TextView tvQi;// 保险期限
		@Bind(R.id.tv_title_time)
		TextView tvTitleTime;// 月
		@Bind(R.id.tv_text_time)
		TextView tvTextTime;// 质保期
		@Bind(R.id.tv_title_tv_tuiguangbili)
		TextView tv_title_tv_tuiguangbili;
		@Bind(R.id.tv_tuiguangbili)
		TextView tvTuiguangbili;
		@Bind(R.id.child_recycleView)
		RecyclerView child_recycleView;
		@Bind(R.id.layout_job)
		RelativeLayout layout_job;
		@Bind(R.id.right_two)
		RelativeLayout right_two;
		
		public ProductListHolder(View itemView) {
			super(itemView);
			// ButterKnife.bind finds the ProductListHolder binder above and fills the fields from
			// this row view.
			ButterKnife.bind(this, itemView);
		}
	}

	public class ProductChildAdapter extends RecyclerView.Adapter<ProChildListHolder> {
		List<Advlist> childList = new ArrayList<Advlist>();
		LayoutInflater childInflater;
		FavOrProListResult result;
		/**
		 * Keeps the parent row's result so child clicks can open that product.
		 */
		public ProductChildAdapter(Context mContext,FavOrProListResult result) {
			this.result = result;
			childInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public ProChildListHolder onCreateViewHolder(ViewGroup viewGroup,
				int position) {
			View view = childInflater.inflate(R.layout.item_single_text,
					viewGroup, false);
			ProChildListHolder holder = new ProChildListHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(ProChildListHolder childHolder,int position) {
			final Advlist advList = childList.get(position);
			childHolder.mName.setText(advList.getSecurity_content());
			childHolder.mNum.setText(advList.getSecurity_fee());
			// Only the last sub-item hides its divider line.
			if(position==childList.size()-1){
				childHolder.line.setVisibility(View.GONE);
			}
			childHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!StringUtils.isNullOrEmpty(result.getH5_path())) {
						Intent intent = new Intent(mContext,
								ProductDetailsActivity.class);
						intent.putExtra("proId", result.getProduct_code());
						intent.putExtra("H5", result.getH5_path());
						startActivity(intent);
					} else {
						Toast.makeText(mContext, "你要跳转的页面不存在", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});

		}

		@Override
		public int getItemCount() {
			return childList.size();
		}

		public void setChildList(List<Advlist> list) {
			// Stores the given list itself and redraws the sub-items.
			this.childList = list;
			notifyDataSetChanged();
		}
		
	}
	
	public class ProChildListHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.name)
		TextView mName;
		@Bind(R.id.num)
		TextView mNum;
		@Bind(R.id.line)
		View line;
		public ProChildListHolder(View linearWrapper) {
			super(linearWrapper);
			// Fills mName, mNum and line through the ProChildListHolder binder above.
			ButterKnife.bind(this, linearWrapper);
		}

	}
}
