/*
 * Filters a customer list passed in by the caller, either as the user types or when the search
 * button is tapped, and opens CustomerActivity for a tapped match. initData reads the full list
 * before initView wires the text watcher, search button and item click that filter it. Each filter
 * clears the shared list field and refills it with every customer whose name contains the query.
 * It then attaches a new CustomerSearchAdapter given the query text, and the empty view shows a
 * not-found message with the query in red.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.CustomerSearchAdapter;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.sortlist.SortModel;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索客户结果的界面
 */


public class CustomerSearchActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout back;
    private TextView customer_searchBtn; //搜索客户
    /**
     * Full customer list from the intent extra intent. It is null when the extra is absent, which
     * both filters check.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();

    /**
     * Current matches, shared by the adapter and the item-click handler; each filter clears and
     * refills this same object.
     */
    private List<SortModel> list = new ArrayList<>();

    private EditText customer_seacchEdt; //输入客户
    private ListView search_result;
    private CustomerSearchAdapter adapter;
    private View emptyView;
    private TextView retrybtn;
    private TextView emptyTv;
    private ImageView searchCancle; //清空客户
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customersearchresult);
        initData();
        initView();
    }
    private  void initData(){
        // Must run before initView so the text watcher and search button find the source list.
        SourceDateList = getIntent().getParcelableArrayListExtra("intent");

    }
    private void initView(){

        emptyView = findViewById(R.id.emptyView);
        retrybtn = (TextView) findViewById(R.id.retrybtn);
        retrybtn.setVisibility(View.GONE);
        emptyTv = (TextView) findViewById(R.id.emptyTv);
        back = (RelativeLayout) findViewById(R.id.back);
        customer_seacchEdt = (EditText) findViewById(R.id.customer_seacchTv);
        searchCancle = (ImageView) findViewById(R.id.searchCancle);//清空客户姓名
        ActivityUtils.openKeybord(customer_seacchEdt,this);
        search_result = (ListView) findViewById(R.id.search_result);
        //无结果时显示emptyView
        search_result.setEmptyView(emptyView);
        // setEmptyView shows the empty view at once because no adapter is set yet, so it is hidden
        // until a search with text runs.
        emptyView.setVisibility(View.GONE);
        //搜索客户
        customer_searchBtn = (TextView) findViewById(R.id.customer_search);

        //输入框已改变，刷新客户名单
        customer_seacchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke rebuilds the matches from scratch.
                list.clear();
                //输入为空一律跳出
                if(StringUtils.isNullOrEmpty(s.toString().trim())||SourceDateList==null){
                    //更新适配器
                    adapter = new CustomerSearchAdapter(list,CustomerSearchActivity.this);
                    search_result.setAdapter(adapter);
                    // setAdapter re-checks the empty view and would show it for the empty list, so
                    // it is hidden afterwards. Input that is empty after trimming therefore shows
                    // neither matches nor the not-found text.
                    emptyView.setVisibility(View.GONE);
                }else{
                    //筛选匹配的客户
                    for(int i = 0 ; i< SourceDateList.size() ; i++){
                        //判空
                        if(SourceDateList.get(i)==null||SourceDateList.get(i).getName()==null){
                            continue;
                        }
                        String name = SourceDateList.get(i).getName();
                        // A plain, case-sensitive substring test on the trimmed input: typing " 张
                        // " matches the name 张三.
                        if(name.contains(s.toString().trim())){
                            list.add(SourceDateList.get(i));
                        }
                    }
                    //更新适配器
                    adapter = new CustomerSearchAdapter(list,CustomerSearchActivity.this);
                    // The adapter and the message get the untrimmed text.
                    adapter.setText(s.toString());
                    search_result.setAdapter(adapter);

                    //无结果时的提示文字
                        String strSearch = "抱歉，没有找到关于“"+s.toString()+"”的客户";
                        SpannableStringBuilder builder = new SpannableStringBuilder(strSearch);
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                        // The fixed prefix before the query is 10 characters long, so the span
                        // covers exactly the query; for the input 李四 it colours characters 10 to
                        // 12.
                        builder.setSpan(redSpan, 10, s.toString().length()+10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    emptyTv.setText(builder);


                }

                //清空客户姓名内容
                if(s.toString().length()==0){
                    // Based on the raw length, so input of only spaces still shows the clear icon.
                    searchCancle.setVisibility(View.GONE);
                }else{
                    searchCancle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityUtils.closeKeybord(customer_seacchEdt,CustomerSearchActivity.this);
                // position indexes list directly because this list view has no header, and list is
                // the object the current adapter was built with.
                if(list==null||(list.get(position)==null))
                    return;

                Intent intent = new Intent(CustomerSearchActivity.this,CustomerActivity.class);
                // The keys id and name match what CustomerActivity reads in onCreate.
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("name",list.get(position).getName());
                startActivity(intent);
            }
        });

        //搜索客户
        customer_searchBtn.setOnClickListener(this);
        //返回
        back.setOnClickListener(this);
        //清空客户
        searchCancle.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                ActivityUtils.closeKeybord(customer_seacchEdt,CustomerSearchActivity.this);
                break;
            case R.id.customer_search:
                ActivityUtils.closeKeybord(customer_seacchEdt,this);
                // Unlike the text watcher, the button filters with the untrimmed text, so
                // surrounding spaces become part of the match.
                String             str       = customer_seacchEdt.getText().toString();
                list.clear();
                //输入为空一律跳出
                if(StringUtils.isNullOrEmpty(str)||SourceDateList==null){
                    //更新适配器
                   adapter = new CustomerSearchAdapter(list,this);
                    search_result.setAdapter(adapter);
                  // Empty input leaves an empty adapter, and the button does nothing more.
                  return;
                }else{
                    //筛选匹配的客户
                    for(int i = 0 ; i< SourceDateList.size() ; i++){
                        //判空
                        if(SourceDateList.get(i)==null||SourceDateList.get(i).getName()==null){
                            continue;
                        }
                        String name = SourceDateList.get(i).getName();
                        if(name.contains(str)){
                            list.add(SourceDateList.get(i));
                        }
                    }
                    //更新适配器
                     adapter = new CustomerSearchAdapter(list,this);
                    adapter.setText(str);
                    search_result.setAdapter(adapter);
                    //无结果时的提示文字
                    String strSearch = "抱歉，没有找到关于“"+str+"”的客户";
                    SpannableStringBuilder builder = new SpannableStringBuilder(strSearch);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                    // The same 10-character prefix offset as in the text watcher, applied to the
                    // untrimmed query.
                    builder.setSpan(redSpan, 10, str.length()+10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    emptyTv.setText(builder);

                }
                break;
            case R.id.searchCancle:
                // Clearing the text fires onTextChanged, which empties the matches, hides the
                // empty view and hides this icon.
                customer_seacchEdt.setText("");
                break;
        }
    }

}
