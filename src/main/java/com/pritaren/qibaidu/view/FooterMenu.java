/*
 * Implements a four-tab bottom bar (product, work, customer, me) as a LinearLayout that inflates
 * its own layout and wires every tab to one click handler. While no user id is stored, a click
 * records in the static menu field which tab was tapped, then forwards to the matching
 * FooterMenuListener method. The tabs are recoloured only when a user id is present, through
 * changeMenuIcon and the four setter methods. A tap while logged out therefore leaves the
 * highlight unchanged.
 */
package com.pritaren.qibaidu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;

public class FooterMenu extends LinearLayout implements View.OnClickListener {

  //产品图标
  @Bind(R.id.image_product) ImageView imageProduct;
  //产品标题
  @Bind(R.id.text_product) TextView textProduct;
  //产品菜单
  @Bind(R.id.product_footer_menu) RelativeLayout productFooterMenu;
  //项目图标
  @Bind(R.id.image_work) ImageView imageWork;
  //项目标题
  @Bind(R.id.text_work) TextView textWork;
  //项目菜单
  @Bind(R.id.work_footer_menu) RelativeLayout workFooterMenu;
  //客户图标
  @Bind(R.id.image_customer) ImageView imageCustomer;
  //客户标题
  @Bind(R.id.text_customer) TextView textCustomer;
  //客户菜单
  @Bind(R.id.customer_footer_menu) RelativeLayout customerFooterMenu;
  //个人图标
  @Bind(R.id.image_me) ImageView imageMe;
  //个人标题
  @Bind(R.id.text_me) TextView textMe;
  //个人菜单
  @Bind(R.id.me_footer_menu) RelativeLayout meFooterMenu;

  //选择的组件
  private RelativeLayout currentSelectMenu = productFooterMenu;
  //事件回调
  private FooterMenu.FooterMenuListener footerMenuListener;

  public FooterMenu(Context context) {
    super(context);
  }

  @TargetApi(21)
  public FooterMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public FooterMenu(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Only this constructor, the one used when the view comes from XML, inflates footer_menu and
   * binds the tabs; the other constructors leave the view fields null.
   */
  public FooterMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating with this as root attaches the layout's children directly to this view, so
    // ButterKnife can find them within footer.
    View footer = LayoutInflater.from(context).inflate(R.layout.footer_menu, this);
    initView(footer);
  }

  /**
   * 处理底部菜单按钮事件
   * @param footerMenuListener 事件回调
   */
  public void setFooterMenuListener(FooterMenu.FooterMenuListener footerMenuListener) {
    // The listener must be set before any tab is tapped, because onClick calls it without a null
    // check.
    this.footerMenuListener = footerMenuListener;
  }

  /**
   * 初始化
   * @param footer 容器
   */
  private void initView(View footer) {
    // Binding must come before the listener calls below, since those calls dereference the bound
    // fields.
    ButterKnife.bind(this, footer);
    productFooterMenu.setOnClickListener(this);
    workFooterMenu.setOnClickListener(this);
    customerFooterMenu.setOnClickListener(this);
    meFooterMenu.setOnClickListener(this);
  }

  //记录当前点击的控件
  public static String menu = "";

  /**
   * 事件
   * @param v 对象
   */
  @Override public void onClick(View v) {
    // For each tab, menu becomes that tab's id name when the stored user id is null or empty, and
    // "" otherwise. For example, tapping the work tab while logged out leaves menu as
    // "work_footer_menu".
    switch (v.getId()) {
      case R.id.product_footer_menu:
        if(StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())){
          menu = "product_footer_menu";
        }else{
          menu = "";
        }

        footerMenuListener.onProductCallBack(v);
        break;
      case R.id.work_footer_menu:
        if(StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())){
          menu = "work_footer_menu";
        }else {
          menu = "";
        }
        footerMenuListener.onWorkCallBack(v);
        break;
      case R.id.customer_footer_menu:
        // Here the callback runs before menu is updated, so onCustomerCallBack sees the previous
        // value, while the other three callbacks see the new one.
        footerMenuListener.onCustomerCallBack(v);
        if(StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())){
          menu = "customer_footer_menu";
        }else {
          menu = "";
        }
        break;
      case R.id.me_footer_menu:
        if(StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())){
          menu = "me_footer_menu";
        }else {
          menu = "";
        }
        footerMenuListener.onMeCallBack(v);
        break;
    }
    // The cast holds because only the four RelativeLayout tabs register this listener.
    currentSelectMenu = (RelativeLayout) v;

    // Highlighting is skipped when there is no user id, so the previously selected tab stays
    // coloured.
    if(!StringUtils.isNullOrEmpty(SharedPreferencesUtils.getUserId())){
      changeMenuIcon();
    }
  }

  /**
   * 改变图标的颜色
   */
  private void changeMenuIcon() {
    // Picks the setter by the id of the last tapped tab. Each setter sets all four icons and
    // labels, so exactly one tab ends up orange.
    switch (currentSelectMenu.getId()) {
      case R.id.product_footer_menu:
        setProduct_footer_menu();
        break;
      case R.id.work_footer_menu:
        setWork_footer_menu();
        break;
      case R.id.customer_footer_menu:
        setCustom_footer_menu();
        break;
      case R.id.me_footer_menu:
        setMe_footer_menu();
        break;
    }
  }

  /**
   * 商品底部菜单样子
   */
  public void setProduct_footer_menu(){
    // The selected tab gets its selected icon and orange text, and the other three get their
    // normal icons and the footer_nor colour. The three setters below follow the same pattern for
    // their own tab.
    imageProduct.setImageResource(R.mipmap.home_bar_product_sel);
    textProduct.setTextColor(getResources().getColor(R.color.orange));

    imageWork.setImageResource(R.mipmap.home_bar_business_nor);
    textWork.setTextColor(getResources().getColor(R.color.footer_nor));

    imageCustomer.setImageResource(R.mipmap.home_bar_client_nor);
    textCustomer.setTextColor(getResources().getColor(R.color.footer_nor));

    imageMe.setImageResource(R.mipmap.home_bar_user_nor);
    textMe.setTextColor(getResources().getColor(R.color.footer_nor));
  }

  /**
   * 项目底部菜单样子
   */
  public void setWork_footer_menu(){
    imageWork.setImageResource(R.mipmap.home_bar_business_sel);
    textWork.setTextColor(getResources().getColor(R.color.orange));

    imageProduct.setImageResource(R.mipmap.home_bar_product_nor);
    textProduct.setTextColor(getResources().getColor(R.color.footer_nor));

    imageCustomer.setImageResource(R.mipmap.home_bar_client_nor);
    textCustomer.setTextColor(getResources().getColor(R.color.footer_nor));

    imageMe.setImageResource(R.mipmap.home_bar_user_nor);
    textMe.setTextColor(getResources().getColor(R.color.footer_nor));
  }

  /**
   * 客户底部菜单样子
   */
  public void setCustom_footer_menu(){
    imageWork.setImageResource(R.mipmap.home_bar_business_nor);
    textWork.setTextColor(getResources().getColor(R.color.footer_nor));

    imageProduct.setImageResource(R.mipmap.home_bar_product_nor);
    textProduct.setTextColor(getResources().getColor(R.color.footer_nor));

    imageCustomer.setImageResource(R.mipmap.home_bar_client_sel);
    textCustomer.setTextColor(getResources().getColor(R.color.orange));

    imageMe.setImageResource(R.mipmap.home_bar_user_nor);
    textMe.setTextColor(getResources().getColor(R.color.footer_nor));
  }

  /**
   * 我底部菜单样子
   */
  public void setMe_footer_menu(){
    imageWork.setImageResource(R.mipmap.home_bar_business_nor);
    textWork.setTextColor(getResources().getColor(R.color.footer_nor));

    imageProduct.setImageResource(R.mipmap.home_bar_product_nor);
    textProduct.setTextColor(getResources().getColor(R.color.footer_nor));

    imageCustomer.setImageResource(R.mipmap.home_bar_client_nor);
    textCustomer.setTextColor(getResources().getColor(R.color.footer_nor));

    imageMe.setImageResource(R.mipmap.home_bar_user_nor_sel);
    textMe.setTextColor(getResources().getColor(R.color.orange));
  }

  //监听底部4个菜单
  public interface FooterMenuListener {
    /**
     * Exactly one of these is called per tap, the one matching the tapped tab, and it receives the
     * tapped tab view.
     */
    void onProductCallBack(View v);
    void onWorkCallBack(View v);
    void onCustomerCallBack(View v);
    void onMeCallBack(View v);
  }
}
