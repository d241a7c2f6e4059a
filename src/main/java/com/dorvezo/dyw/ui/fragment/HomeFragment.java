/*
 * Home screen fragment: it shows an image banner loaded through the presenter and a grid of
 * entries that open the app's business screens. The presenter is asked for banners in `initView`
 * with the stored token, then calls `showBannerList`; those results are kept so a banner tap can
 * be mapped back to its link. Location is requested when the view is created, and the coordinates
 * from the `onLocationed` callback are added to banner links when they open in the web view, after
 * location permission is granted. An inner background task can also fetch banner images by HTTP
 * POST and fill the same banner.
 */
package com.dorvezo.dyw.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.HomeFragmentContract;
import com.dorvezo.dyw.location.LocationManager;
import com.dorvezo.dyw.model.bean.BannerResult;
import com.dorvezo.dyw.model.bean.SlideShowBean;
import com.dorvezo.dyw.presenter.fragment.HomeFragmentPresenterImpl;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.activity.WebViewActivity;
import com.dorvezo.dyw.ui.activity.activemanage.ActiveManageActivity;
import com.dorvezo.dyw.ui.activity.addvipactivity.AddVIPActivity;
import com.dorvezo.dyw.ui.activity.bookingmanage.BookingManageActivity;
import com.dorvezo.dyw.ui.activity.customerinfo.CustomerInfoActivity;
import com.dorvezo.dyw.ui.activity.databank.DataBankActivity;
import com.dorvezo.dyw.ui.activity.feedback.FeedBackActivity;
import com.dorvezo.dyw.ui.activity.memberprize.MemberPrizeActivity;
import com.dorvezo.dyw.ui.activity.membershipservice.MemberShipServiceActivity;
import com.dorvezo.dyw.ui.activity.purchase.StockGoodsActivity;
import com.dorvezo.dyw.ui.activity.purchase.record.PurchaseRecordActivity;
import com.dorvezo.dyw.ui.activity.sell.SellGoodsActivity;
import com.dorvezo.dyw.ui.activity.sell.record.SellRecordActivity;
import com.dorvezo.dyw.ui.activity.sell.report.SellReportActivity;
import com.dorvezo.dyw.ui.activity.submitactive.SubmitActiveActivity;
import com.dorvezo.dyw.utils.ActivityUtils;
import com.dorvezo.dyw.utils.MyImageLoader;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.UIAdaptHelper;
import com.google.gson.Gson;
import com.othershe.library.NiceImageView;
import com.sendtion.xrichtext.GlideApp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeFragment extends BaseViewFragment<MainActivity, HomeFragmentContract.Presenter> implements HomeFragmentContract.View,
        View.OnClickListener, LocationManager.OnLocationedListener, OnBannerListener {

    @BindView(R.id.atv_addvip)
    TextView mAtvAddVip;

    @BindView(R.id.atv_stock)
    TextView mAtvStock;

    @BindView(R.id.atv_sell)
    TextView mAtvSell;

    @BindView(R.id.atv_subactivity)
    TextView mAtvSubmitActivity;

    @BindView(R.id.atv_customdata)
    TextView mAtvCustomData;

    @BindView(R.id.atv_viprecord)
    TextView mAtvVipRecord;

    @BindView(R.id.atv_bookingmanagement)
    TextView mAtvBookingManagment;

    @BindView(R.id.atv_stockrecord)
    TextView mAtvStockRecord;

    @BindView(R.id.atv_sellrecord)
    TextView mAtvSellRecord;

    @BindView(R.id.atv_sellforms)
    TextView mAtvSellForms;

    @BindView(R.id.atv_activitymanagement)
    TextView mAtvActivityManagment;

    @BindView(R.id.atv_databank)
    TextView mAtvDataBank;

    @BindView(R.id.atv_advicefeedback)
    TextView mAtvAdviceFeedback;

    // 会员服务
    @BindView(R.id.tv_vip_service)
    TextView tvVipService;

    // 积分商城
    @BindView(R.id.tv_jifenshangcheng)
    TextView tvJifenshangcheng;

    // 会员奖励
    @BindView(R.id.tv_vip_prize)
    TextView tvVipPrize;
    /**
     * Pager whose size and page margin are set in `initView`; it is separate from `bannerSlide`.
     */
    private BannerViewPager bannerViewPager;
    /**
     * Last banner list from the presenter; `requestPermissions` uses it to find the link for a
     * tapped position. It stays null until the first result arrives.
     */
    private List<BannerResult> mBannerResults;
    /**
     * Latest coordinates from `onLocationed`; they stay 0.0 until a fix arrives and are then added
     * to banner URLs as they are.
     */
    private double lat, lon;
    private String cityName;
    private static final String IMAGE_BASE_URL = "http://static.demo-store.example/img/";

    @BindView(R.id.banner_slide)
    Banner bannerSlide;
    Unbinder unbinder;

    @Override
    protected HomeFragmentContract.Presenter initPresenter() {
        return new HomeFragmentPresenterImpl(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_copy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds to the root view returned by the base class, so all `@BindView` fields
        // are set only after this line.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Location is started on every view creation; the result comes back asynchronously through
        // `onLocationed`.
        startLocation();
        return rootView;
    }

    @Override
    public void showBannerList(List<BannerResult> bannerResults) {
        // Kept so a later click position indexes into the same list that produced the images.
        mBannerResults = bannerResults;
        List<String> images = new ArrayList<>();
        //设置图片集合
        for (int i = 0; i < bannerResults.size(); i++) {
            images.add(bannerResults.get(i).getImage());

        }
        //设置banner样式
        bannerSlide.setImageLoader(new MyImageLoader() {
            @Override
            public void displayImage(Context context, Object path, NiceImageView imageView) {
                // Each image path is loaded with Glide, tied to the host activity, and shows the
                // default banner drawable until it loads.
                GlideApp.with(getActivity())
                        .load(((String) path))
                        .placeholder(R.drawable.image_banner_default).into(imageView);
            }
        });
        bannerSlide.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        bannerSlide.setIndicatorGravity(6);
        //设置图片集合
        bannerSlide.setImages(images);
        //设置点击事件
        bannerSlide.setOnBannerListener(this);
        //banner设置方法全部调用完毕时最后调用
        bannerSlide.start();
    }

    @Override
    public void OnBannerClick(int position) {
        // Opening a banner needs location permission because its URL carries the current
        // coordinates.
        requestPermissions(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between `onStart` and `onStop`, so the banner does not scroll while
        // the fragment is not visible.
        bannerSlide.startAutoPlay();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        mAtvAddVip.setOnClickListener(this);
        mAtvStock.setOnClickListener(this);
        mAtvSell.setOnClickListener(this);
        mAtvSubmitActivity.setOnClickListener(this);
        mAtvCustomData.setOnClickListener(this);
        mAtvVipRecord.setOnClickListener(this);
        mAtvBookingManagment.setOnClickListener(this);
        mAtvStockRecord.setOnClickListener(this);
        mAtvSellRecord.setOnClickListener(this);
        mAtvSellForms.setOnClickListener(this);
        mAtvActivityManagment.setOnClickListener(this);
        mAtvDataBank.setOnClickListener(this);
        mAtvAdviceFeedback.setOnClickListener(this);

        //设置会员服务
        tvVipService.setOnClickListener(this);
        //设置积分商城
        tvJifenshangcheng.setOnClickListener(this);
        //设置会员奖励
        tvVipPrize.setOnClickListener(this);

        // The pager is sized to a fixed aspect ratio here, before the banner request is sent with
        // the token read from preferences (an empty string if none is stored).
        bannerViewPager = view.findViewById(R.id.bannerViewPager);

        //设置宽高比例
        ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
        // `getWidth` on the default display gives the screen width in pixels, used as the base for
        // the pager size.
        int screenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // The width is 80% of the screen and the height half of that; for example a 1080 px screen
        // gives 864 x 432.
        layoutParams.width = (int) (screenWidth - (screenWidth * 0.2));
        layoutParams.height = layoutParams.width / 2;
        bannerViewPager.setLayoutParams(layoutParams);
        //设置页 page边距
        bannerViewPager.setPageMargin(UIAdaptHelper.dip2px(getContext(), 20));
        //请求网络
        mPresenter.requestBannerList(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerSlide.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
        // Each grid entry opens its screen; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.atv_addvip: {
                ActivityUtils.IntentBuilder intentBuilder = ActivityUtils.newIntent(AddVIPActivity.class);
                intentBuilder.putExtra("fromType", AddVIPActivity.ADD_CUSTOMER_INFO);
                intentBuilder.startActivity(getActivity());
                break;
            }
            case R.id.atv_stock: {
                ActivityUtils.startActivity(getActivity(), StockGoodsActivity.class);
                break;
            }
            case R.id.atv_sell: {
                ActivityUtils.startActivity(getActivity(), SellGoodsActivity.class);
                break;
            }
            case R.id.atv_subactivity: {
                ActivityUtils.startActivity(getActivity(), SubmitActiveActivity.class);
                break;
            }
            case R.id.atv_customdata: {
                ActivityUtils.IntentBuilder intentBuilder = ActivityUtils.newIntent(CustomerInfoActivity.class);
                // Client data and member records open the same activity and differ only in the
                // value 1 or 2 passed with "type".
                intentBuilder.putExtra(1, "type");
                intentBuilder.startActivity(getActivity());
                break;
            }
            case R.id.atv_viprecord: {
                ActivityUtils.IntentBuilder intentBuilder = ActivityUtils.newIntent(CustomerInfoActivity.class);
                intentBuilder.putExtra(2, "type");
                intentBuilder.startActivity(getActivity());
                break;
            }
            case R.id.atv_bookingmanagement: {
                ActivityUtils.startActivity(getActivity(), BookingManageActivity.class);
                break;
            }
            case R.id.atv_stockrecord: {
                ActivityUtils.startActivity(getActivity(), PurchaseRecordActivity.class);
                break;
            }
            case R.id.atv_sellrecord: {
                ActivityUtils.startActivity(getActivity(), SellRecordActivity.class);
                break;
            }
            case R.id.atv_sellforms: {
                ActivityUtils.startActivity(getActivity(), SellReportActivity.class);
                break;
            }
            case R.id.atv_activitymanagement: {
                ActivityUtils.startActivity(getActivity(), ActiveManageActivity.class);
                break;
            }
            case R.id.atv_databank: {
                ActivityUtils.startActivity(getActivity(), DataBankActivity.class);
                break;
            }
            case R.id.atv_advicefeedback: {
                ActivityUtils.startActivity(getActivity(), FeedBackActivity.class);
                break;
            }
            case R.id.tv_vip_service: {//会员服务
                ActivityUtils.startActivity(getActivity(), MemberShipServiceActivity.class);
                break;
            }
            case R.id.tv_jifenshangcheng: //积分商城
                // The points mall opens as a web page, with the stored token added to the query
                // string as the last parameter.
                String url = "http://points.demo-store.example/index.php/wechat/points/exchangeHtml?uid=2&api_token=" + SharedPreferencesHelper.getPrefString(getActivity(), "token", "");
                WebViewActivity.start(getActivity(), "积分商城", url);
                break;
            case R.id.tv_vip_prize: //会员奖励
                ActivityUtils.startActivity(getActivity(), MemberPrizeActivity.class);
                break;
        }
    }

    public void requestPermissions(int position) {
        // The lambda runs only after the location permissions are granted; the message is what the
        // user sees when asked.
        requestPermission(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS},
                () -> {
                    // Nothing opens when banners have not loaded yet, the position is outside the
                    // list, or the banner has an empty link.
                    if (mBannerResults != null
                            && mBannerResults.size() > position
                            && !mBannerResults.get(position).getLink().isEmpty()) {
                        String url;
                        if (mBannerResults.get(position).getLink().startsWith("www")) {
                            url = "http://" + mBannerResults.get(position).getLink() + "&api_token=" +
                                    SharedPreferencesHelper.getPrefString(getActivity(), "token", "") + "&lon=" + lon + "&lat=" + lat;
                        } else {
                            url = mBannerResults.get(position).getLink() + "&api_token=" +
                                    SharedPreferencesHelper.getPrefString(getActivity(), "token", "")+ "&lon=" + lon + "&lat=" + lat;

                        }
                        // 只记录链接本身，不把 token 写进日志
                        Log.e("url地址是", mBannerResults.get(position).getLink());
                        // The banner's title becomes the web view's title.
                        WebViewActivity.start(getActivity(), mBannerResults.get(position).getTitle(), url);
                    }

                }, "需要定位权限来使用应用");


    }

    private void startLocation() {
        // A new manager is created on each call, with this fragment registered before
        // `initLocation` starts it.
        LocationManager locationManager = new LocationManager();
        locationManager.setOnLocationedListener(HomeFragment.this);
        locationManager.initLocation(getActivity());
    }


    @Override
    public void onLocationed(double lat, double lon, String cityName) {
        //接受定位后的回调参数
        this.lat = lat;
        // Only stored; the banner URL built after this call uses the new values.
        this.lon = lon;
        this.cityName = cityName;
        Log.e("点位的坐标是", "lat=" + lat + ",lon=" + lon + "cityName=" + cityName);

    }

    // 异步方法，在子线程中依次执行。AsyncTask:<请求参数类型,下载进度类型,响应结果类型>
    class LoadOkHttpClientTask extends AsyncTask<String, Integer, String> {
        // doInBackground方法内部执行后台任务，不可在此方法内修改UI
        @Override
        protected String doInBackground(String... params) {
            //构建请求主体
            FormBody.Builder builder = new FormBody.Builder();
            //通过post以键值对的形式提交参数
            builder.add("type", "1");
            // Form body with the single field type=1, sent by POST to the URL passed as the first
            // task parameter.
            FormBody formBody = builder.build();

            //创建OkHttpClient
            OkHttpClient okHttpClient = new OkHttpClient();

            Request request = new Request.Builder()
                    .post(formBody)
                    .url(params[0])
                    .build();

            //执行请求得到响应对象
            Response response;
            try {
                // `execute` blocks, which is acceptable here because `doInBackground` runs off the
                // main thread.
                response = okHttpClient.newCall(request).execute();
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null means the request failed with an I/O error; `onPostExecute` then does nothing.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so the banner can be updated directly here.
            if (result != null) {
                Log.e("轮播图数据是", result);
                Gson gson = new Gson();
                SlideShowBean slideShowBean = gson.fromJson(result, SlideShowBean.class);
                // The banner is configured only when the JSON has a non-empty image list;
                // otherwise it is left as it was.
                if (slideShowBean != null && slideShowBean.banner != null && slideShowBean.banner.img != null && slideShowBean.banner.img.size() > 0)
                {
                    List<String> images = new ArrayList<>();
                    //设置图片集合
                    for (int i = 0; i < slideShowBean.banner.img.size(); i++) {
                        // Each image entry is relative, so the fixed base URL is put in front of
                        // it.
                        images.add(IMAGE_BASE_URL+slideShowBean.banner.img.get(i));

                    }
                    //设置banner样式
                    bannerSlide.setImageLoader(new MyImageLoader(){
                        @Override
                        public void displayImage(Context context, Object path, NiceImageView imageView) {
                            GlideApp.with(getActivity())
                                    .load(((String) path))
                                    .placeholder(R.drawable.image_banner_default).into(imageView);
                        }
                    });
                    bannerSlide.setBannerStyle(1);
                    //设置指示器位置（当banner模式中有指示器时）
                    bannerSlide.setIndicatorGravity(6);
                    //设置图片集合
                    bannerSlide.setImages(images);
                    //banner设置方法全部调用完毕时最后调用
                    bannerSlide.start();
                }
            }
        }
    }


}
