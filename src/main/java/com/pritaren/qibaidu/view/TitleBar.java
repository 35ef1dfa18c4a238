/*
 * Implements a configurable title bar. The two-argument constructor inflates title_bar into this
 * view, looks up its parts and reads the TitleBar XML attributes into fields, and initView then
 * applies those fields once. The attributes decide which of the left image, the two right images
 * and the right text are shown, whether a search box replaces the centre title, and which icons,
 * texts and colours are used. Clicks on five regions go to a single onClick, which forwards each
 * one to the matching TitleBarListener method. Only the two-argument constructor looks up the
 * child views, so instances built with the other constructors keep null view fields.
 */
package com.pritaren.qibaidu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritaren.qibaidu.R;

/**
 * 
 * 
 * title bar
 * 
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {
    /* 左边图片 */
    private ImageView left_img_titlebar;
    /* 中间标题 */
    private TextView center_tv_titlebar;
    /* 中间搜索框 */
    private LinearLayout imageview_search_bar;
    /* 中间搜索框中的文字提示 */
    private TextView seacchTv;
    /**
     * The outer container whose background setTitleBackgroundResource changes.
     */
    private LinearLayout container_titleBar;
    /* 右边图片1 */
    private ImageView right_img_one_titlebar;

    /* 右边图片2 */
    private ImageView right_img_two_titlebar;

    /* 右边文字 */
    private TextView right_text_titlebar;

    /* 右边是一张图片还是一张图片带一个TextView */
    private RelativeLayout right_line_titlebar;

    /* 是否显示左边图片 */
    private boolean left_img_visibility;

    /* 是否显示右边的图片1 */
    private boolean right_one_img_visibility;

    /* 是否显示右边的图片2 */
    private boolean right_two_img_visibility;

    /* 是否显示右边的文字 */
    private boolean right_text_visibility;
    /** 点击事件侦听器 */
    private TitleBarListener titleBarListener;

    /** 左边区域 */
    private RelativeLayout container_left_image;
    /** 右边区域 */
    private RelativeLayout container_right_imageAndText;

    /* 是否包含搜索框 */
    private boolean isIncludeEditText;
    /** 标题文字 默认为空 */
    private String title = null;

    /** 左边图片id */
    private int left_icon_id;

    /** 右边图片1 */
    private int right_one_icon;

    /** 中间标题颜色 */
    private int center_textView_color;

    /** 右边文字内容 */
    private String right_text;

    /** 右边文字颜色 */
    private int right_text_color;

    /**
     * 一个参数的构造方法
     * 
     * @param context
     */
    public TitleBar(Context context) {
        super(context);
    }

    /**
     * 二个参数的构造方法
     * 
     * @param context
     * @param attrs
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root adds the layout's children to this view, so the lookups
        // below and the plain findViewById for seacchTv all search the same tree.
        View titlebar = LayoutInflater.from(context).inflate(
                R.layout.title_bar, this);
        container_titleBar = (LinearLayout) titlebar
                .findViewById(R.id.container_titleBar);
        left_img_titlebar = (ImageView) titlebar
                .findViewById(R.id.left_img_titlebar);
        center_tv_titlebar = (TextView) titlebar
                .findViewById(R.id.center_tv_titlebar);
        right_img_one_titlebar = (ImageView) titlebar
                .findViewById(R.id.right_one_img_titlebar);
        right_img_two_titlebar = (ImageView) titlebar
                .findViewById(R.id.right_two_img_titlebar);
        right_text_titlebar = (TextView) titlebar.findViewById(R.id.title_shezhi);
        // right_line_titlebar and container_right_imageAndText are looked up by the same id, so
        // both fields refer to one view.
        right_line_titlebar = (RelativeLayout) titlebar
                .findViewById(R.id.container_right_imageAndtext);
        imageview_search_bar = (LinearLayout) titlebar
                .findViewById(R.id.imageview_search_bar);
        container_left_image = (RelativeLayout) titlebar
                .findViewById(R.id.container_left_img);
        container_right_imageAndText = (RelativeLayout) titlebar
                .findViewById(R.id.container_right_imageAndtext);
        seacchTv = (TextView)findViewById(R.id.seacchTv);
        // TypedArray类:存放系统自定义的一组属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TitleBar);
        // Attributes are read by raw position in the R.styleable.TitleBar array, so each index
        // must match the attribute at that position; reordering the styleable changes which value
        // lands in which field.
        if (typedArray != null) {
            // The visibility flags default to false when the attribute is missing, so any part not
            // switched on in XML is hidden by initView.
            left_img_visibility = typedArray.getBoolean(0, false);

            right_one_img_visibility = typedArray.getBoolean(2, false);

            right_two_img_visibility = typedArray.getBoolean(3, false);

            right_text_visibility = typedArray.getBoolean(4, false);

            isIncludeEditText = typedArray.getBoolean(6, false);

            title = typedArray.getString(5);

            // Resource ids and colours default to 0, which initView treats as unset; as a result,
            // a colour of exactly 0 (fully transparent) given in XML is ignored.
            left_icon_id = typedArray.getResourceId(8, 0);

            right_one_icon = typedArray.getResourceId(9, 0);

            center_textView_color = typedArray.getColor(7, 0);

            right_text = typedArray.getString(10);

            right_text_color = typedArray.getColor(7, 0);
        }

        // TypedArray 是一个数组容器，使用前和使用后分别调用obtainStyledAttributes/recycle方法
        typedArray.recycle();

        // Runs after the attributes are read, since it acts on the fields filled in above.
        initView();
    }

    /**
     * 三个参数的构造方法
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** 初始化 */
    private void initView() {
        // The image and text views are only hidden here, never made visible, so a true flag leaves
        // the layout's own visibility in place.
        if (!left_img_visibility) {
            left_img_titlebar.setVisibility(android.view.View.GONE);
        }

        if (!right_one_img_visibility) {
            right_img_one_titlebar.setVisibility(android.view.View.GONE);
        }

        if (!right_two_img_visibility) {
            right_img_two_titlebar.setVisibility(android.view.View.GONE);
        }

        // With a search box, the centre title is hidden and the search bar is shown; without one,
        // both keep the visibility the layout gives them.
        if (isIncludeEditText) {
            center_tv_titlebar.setVisibility(View.GONE);
            imageview_search_bar.setVisibility(View.VISIBLE);
        }

        if (!right_text_visibility) {
            right_text_titlebar.setVisibility(android.view.View.GONE);
        }

        // All five regions share this view as their listener, and onClick tells them apart by id.
        container_left_image.setOnClickListener(this);
        right_img_one_titlebar.setOnClickListener(this);
        right_img_two_titlebar.setOnClickListener(this);
        container_right_imageAndText.setOnClickListener(this);
        imageview_search_bar.setOnClickListener(this);

        if (0 != left_icon_id) {
            left_img_titlebar.setImageResource(left_icon_id);
        }

        if (0 != right_one_icon) {
            right_img_one_titlebar.setImageResource(right_one_icon);
        }

        // A null or empty string leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            center_tv_titlebar.setText(title);
        }

        if (!TextUtils.isEmpty(right_text)) {
            right_text_titlebar.setText(right_text);
        }

        if (0 != center_textView_color) {
            center_tv_titlebar.setTextColor(center_textView_color);
        }

        if (0 != right_text_color) {
            right_text_titlebar.setTextColor(right_text_color);
        }
    }

    /**
     * titleBarListener must be set before any of the five regions is clicked, because each case
     * calls it without a null check; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.container_left_img:// 左边图片背景
            titleBarListener.left_Img_CallBack(v);
            break;
        case R.id.container_right_imageAndtext:// 右边图片背景
            titleBarListener.right_textView_CallBack(v);
            break;
        case R.id.right_two_img_titlebar:// 右边图片2
            titleBarListener.right_Two_Img_CallBack(v);
            break;
        case R.id.right_one_img_titlebar:// 右边图片1
            titleBarListener.right_One_Img_CallBack(v);
            break;
        case R.id.imageview_search_bar:// 搜索栏
            titleBarListener.image_searchBar_CallBack(v);
            break;
        default:
            break;
        }
    }

    /**
     * 添加Titlebar事件监听
     * 
     * @param titleBarListener
     */
    public void setTitleBarListener(TitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }

    /**
     * TitleBar事件接口
     */
    public interface TitleBarListener {
        void left_Img_CallBack(View v);

        void right_textView_CallBack(View v);

        void right_One_Img_CallBack(View v);

        void right_Two_Img_CallBack(View v);

        void image_searchBar_CallBack(View v);
    }
    
    /**
     * titleBar的背景
     * 
     * @param imgId
     */
    public void setTitleBackgroundResource(int imgId) {
        // Replaces the background of the outer container, not of this LinearLayout itself.
        this.container_titleBar.setBackgroundResource(imgId);
    }

    /**
     * 设置是否显示为搜索框
     * 
     * @param visiable(true false)
     */
    public void setSearchBarVisibility(boolean visiable) {
        // Switches between the two centre modes. Unlike the isIncludeEditText attribute, false
        // here also makes the title visible again.
        if (visiable) {
            center_tv_titlebar.setVisibility(View.GONE);
            imageview_search_bar.setVisibility(View.VISIBLE);
        } else {
            center_tv_titlebar.setVisibility(View.VISIBLE);
            imageview_search_bar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左侧图片显示
     * 
     * @param visiable
     */
    public void setLeft_img_visiable(int visiable) {
        // visiable is a View visibility constant such as View.VISIBLE, View.INVISIBLE or
        // View.GONE, and is passed straight to setVisibility.
        if (left_img_titlebar != null) {
            this.left_img_titlebar.setVisibility(visiable);
        }
    }

    /**
     * 左侧图片医时候点击
     * 
     * @param visiable
     */
    public void setLeft_img_enable(boolean visiable) {
        if (container_left_image != null) {
            // Disabling the left container stops it from delivering clicks, so left_Img_CallBack
            // is not called while it is disabled; the image itself stays visible.
            this.container_left_image.setEnabled(visiable);
        }

    }

    /**
     * 设置中间文字显示
     * 
     * @param visiable
     */
    public void setCenter_tv_titlebarVisiable(int visiable) {
        this.center_tv_titlebar.getVisibility();
        // Only View.GONE is applied, and any other value leaves the title's visibility unchanged,
        // so this method can hide the title but cannot show it again.
        if (center_tv_titlebar != null && visiable == View.GONE) {
            this.center_tv_titlebar.setVisibility(visiable);
        }
    }

    /**
     * 设置右边图片显示
     * 
     * @param visiable
     */
    public void setRight_img_one_visiable(int visiable) {
        if (right_img_one_titlebar != null) {
            this.right_img_one_titlebar.setVisibility(visiable);
        }
    }

    /**
     * 设置右边第二张图片显示
     * 
     * @param visiable
     */
    public void setRight_img_two_visiable(int visiable) {
        if (right_img_two_titlebar != null) {
            this.right_img_two_titlebar.setVisibility(visiable);
        }
    }

    /**
     * 右侧按钮不能点击
     * 
     * @param visiable
     */
    public void setRightenable(boolean visiable) {
        // Only the second right image is enabled or disabled; the first right image and the right
        // container keep their current state.
        if (right_img_two_titlebar != null) {
            this.right_img_two_titlebar.setEnabled(visiable);
        }
    }

    /**
     * 设置右边文字显示
     * 
     * @param visiable
     */
    public void setRight_text_visiable(int visiable) {
        if (right_text_titlebar != null) {
            this.right_text_titlebar.setVisibility(visiable);
        }

    }

    /** 设置左边默认的显示图片 */
    public void setLeft_img_titlebar(int ResId) {
        // Sets the image directly, unlike initView, which skips a resource id of 0.
        left_img_titlebar.setImageResource(ResId);
    }

    /** 设置中间默认显示的标题 */
    public void setTitle(String name) {
        center_tv_titlebar.setText(name);
    }

    /** 设置中间文字颜色 */
    public void setTitleColot(int ResId) {
        // setTextColor(int) takes a colour value, so pass a resolved ARGB colour rather than a
        // colour resource id.
        center_tv_titlebar.setTextColor(ResId);
    }

    /** 设置右边默认显示的文字 */
    public void setRightTExt(String name) {
        right_text_titlebar.setText(name);
    }

    /** 设置右边文字颜色 */
    public void setRightTextColot(int ResId) {
        // As with setTitleColot, the argument is used as a colour value, not a resource id.
        right_text_titlebar.setTextColor(ResId);
    }

    /** 设置右边第一张图片 */
    public void setRight_Img_one_titlebar(int ResId) {
        right_img_one_titlebar.setImageResource(ResId);
    }

    /** 设置右边第二张图片 */
    public void setRight_Ima_two_res(int ResId) {
        right_img_two_titlebar.setImageResource(ResId);
    }
    
    /**
     * 设置搜索框中文字提示信息
     * 
     * @param string
     *            the text to set
     */
    public void setSeacchTv(String string) {
        this.seacchTv.setText(string);
    }
	
}
