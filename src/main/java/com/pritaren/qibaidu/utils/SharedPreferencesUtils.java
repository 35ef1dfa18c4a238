/*
 * Wraps Android SharedPreferences in static helpers spread over four preference files: a general
 * key-value file under FILE_NAME, a user file under USERINFO, a cached file under PREFS_PATH
 * holding the play history, and a file under MYLAUNCHER_PREFERENCES for system data, the home-menu
 * flag, area, city, licence and banner values. The generic put and get pick the typed setter or
 * getter from the runtime type of the value or default, while lists and objects are stored as JSON
 * strings through Gson or fastjson. History records are read, filtered or merged in memory, then
 * written back whole, so every history change is a read-modify-write of one JSON string. Writes go
 * out through apply where available, through the SharedPreferencesCompat or submit fallbacks, or
 * through a synchronous commit in most setters that take a Context.
 */
package com.pritaren.qibaidu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.entity.HistoryResult;
import com.pritaren.qibaidu.entity.ProSystemDataInfo;
import com.pritaren.qibaidu.entity.UserInfo;
import com.pritaren.qibaidu.view.bannerpager.BannerViewData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SP存储工具
 */
public class SharedPreferencesUtils {
    /**
     * 文件名
     */
    public static final String FILE_NAME = "share_data";
    /**
     * 用户信息
     */
    public static final String USERINFO = "userinfo_data";

    /**
     * Name of the file holding the play history; it is opened once by getPrefs and cached in
     * prefs.
     */
    private static final String PREFS_PATH = "lvr-mplayer-apps-prefs";
    /**
     * File shared by all the Context-taking getters and setters, which open it through the passed
     * Context rather than AppApplication.
     */
    private static final String MYLAUNCHER_PREFERENCES = "preferences";
    private static SharedPreferences prefs;

    // 最近播放列表
    private static final String KEY_VIDEO_RECODE_LIST = "video_history_recode_list";

    /**
     * One Gson instance, built in the static block, serialises both the history list and the
     * banner list.
     */
    private static Gson gson;
    static {
        gson = new Gson();
    }

    /**
     * 存储
     */
    public static void put(String key, Object object) {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The branch follows the runtime type, so get must later be called with a default of the
        // same boxed type; a value stored as Integer and read with a Long default makes the
        // platform throw ClassCastException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, a List included, is kept only as its toString text and cannot be
            // read back as that type; a null object also reaches this branch and throws
            // NullPointerException.
            editor.putString(key, object.toString());
        }

        // Goes through SharedPreferencesCompat, which prefers the asynchronous apply and falls
        // back to commit.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 存储list
     */
    public void putList(String key, List<String> list) {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Writes the element count under the bare key and each element under the key plus its
        // index, so putList("tags", ["a","b"]) leaves tags=2, tags0="a", tags1="b"; each put
        // applies its own edit.
        put(key, list.size());
        for (int i = 0; i < list.size(); i++) {
            put(key + i, list.get(i));
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        Object object = null;
        // The kind of default decides which typed getter runs; a null default or a type outside
        // these five leaves object null, and null is returned.
        if (defaultObject instanceof String) {
            object = sp.getString(key, (String) defaultObject);
            // Turns a null result into the empty string, so a String default never yields null.
            if (object == null || ((String) object).equals("")) {
                object = "";
            }

        } else if (defaultObject instanceof Integer) {
            object = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            object = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            object = sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            object = sp.getLong(key, (Long) defaultObject);
        }

        return object;
    }

    /**
     * 获取list
     */
    public List<String> getList(String key, Object defaultObject) {
        List<String> list = new ArrayList<String>();
        // -1 doubles as the no-list-stored marker, so a missing count gives an empty list; the
        // cast needs the count stored as an Integer, as putList does.
        int count = (Integer) get(key, -1);

        if (count != -1) {
            for (int i = 0; i < count; i++) {
                // Each element is cast to String, so defaultObject should be a String; a missing
                // element comes back as that default.
                Object object = get(key + i, defaultObject);
                list.add((String) object);
            }
        }
        return list;
    }

    /**
     * 移除
     */
    public static void remove(String key) {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(String name) {
        // Unlike the other generic helpers this takes the file name from the caller, so it can
        // wipe any file, as clearUserInfo does with USERINFO.
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(String key) {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll() {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserInfo userInfo) {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(USERINFO,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // These fixed keys are the ones getUserId, getUserName and getName read back, each with an
        // empty-string default.
        edit.putString("userid", userInfo.getUserid());
        edit.putString("username", userInfo.getUsername());
        edit.putString("name",userInfo.getName());
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        clear(USERINFO);
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(USERINFO,
                Context.MODE_PRIVATE);
        String id = sp.getString("userid", "");
        return id;
    }

    /**
     * 获取用户名称
     */
    public static String getUserName() {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(USERINFO,
                Context.MODE_PRIVATE);
        String name = sp.getString("username", "");
        return name;
    }

    /**
     * 获取姓名
     */
    public static String getName() {
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences(USERINFO,
                Context.MODE_PRIVATE);
        String name = sp.getString("name", "");
        return name;
    }

    /**
     * 获取类别编码为03的系统信息
     */
    public static ProSystemDataInfo getSys_03(Context context){
        SharedPreferences sp = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        // Stored as fastjson text; a missing key leaves json null and the method returns null
        // rather than an empty object.
        String json = sp.getString("systemData-03", null);
        if(json != null){
            return JSON.parseObject(json, ProSystemDataInfo.class);
        }
        return null;
    }

    /**
     * 设置类别编码为03的系统信息
     */
    public static void setSys_03(Context context, ProSystemDataInfo data){
        SharedPreferences sp = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("systemData-03", JSON.toJSONString(data) );
        // commit writes synchronously on the calling thread, unlike the apply used by put.
        editor.commit();
    }

    private static SharedPreferences getPrefs() {
        // The first call opens the history file with mode 0, the value of MODE_PRIVATE, and later
        // calls reuse the cached handle.
        if (prefs == null)
            prefs = AppApplication.getContext().getSharedPreferences(PREFS_PATH, 0);
        return prefs;
    }

    public static List<HistoryResult> getHistoryRecodeList() {
        SharedPreferences prefs = getPrefs();
        String json = prefs.getString(KEY_VIDEO_RECODE_LIST,null);
        List<HistoryResult> list = null;
        // A missing key gives a null json string, for which Gson returns null; a parse failure is
        // printed and also leaves list null, so both cases end as an empty list.
        try {
            list = (List<HistoryResult>) gson.fromJson(json, new TypeToken<List<HistoryResult>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list == null) {
            list = new ArrayList<HistoryResult>();
        }
        //排序
        Collections.sort(list, new Comparator<HistoryResult>() {
            @Override
            public int compare(HistoryResult o1, HistoryResult o2) {
                return o2.compareTo(o1);
            }
        });

        return list;
    }

    public static void delAllHistoryRecodeList(List<HistoryResult> list) {
        List<HistoryResult> oldRecodeList = getHistoryRecodeList();
        List<HistoryResult> newlist = new ArrayList<HistoryResult>();
        // Keeps each stored record whose name matches no record in the given list; matching is by
        // getHistoryNane alone, so stored records sharing a name are removed together, and the
        // filtered list replaces the stored one.
        for (int j = 0; j < oldRecodeList.size(); j++) {
            boolean exiest = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getHistoryNane()
                        .equals(oldRecodeList.get(j).getHistoryNane())) {
                    exiest = true;
                }
            }
            if (!exiest)
                newlist.add(oldRecodeList.get(j));
        }
        setHistoryData(newlist);
    }

    public static void setHistoryData(List<HistoryResult> list) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_VIDEO_RECODE_LIST, gson.toJson(list));
        submit(editor);
    }

    private static void submit(final SharedPreferences.Editor editor) {
        // Above API level 9 apply queues the disk write asynchronously; otherwise commit runs on
        // the single-thread pool, so the caller is not blocked and writes keep their submission
        // order.
        if (Build.VERSION.SDK_INT > 9) {
            editor.apply();
        } else {
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    editor.commit();
                }
            });
        }
    }

    /**
     * One worker thread, used only by submit on old API levels.
     */
    private static final ExecutorService pool = Executors.newSingleThreadExecutor();

    /**
     * 这里是保存五条最近播放列表
     */
    public static void addHistoryRecode(HistoryResult his) {
        String historyName = his.getHistoryNane();
        List<HistoryResult> oldList = getHistoryRecodeList();
        List<HistoryResult> newList = new ArrayList<HistoryResult>();
        List<HistoryResult> sameItems = new ArrayList<HistoryResult>();
        // With no stored history the new record becomes the whole list.
        if (oldList.size() == 0) {
            newList.add(his);
        } else {
            for (int i = 0; i < oldList.size(); i++) {
                HistoryResult item = oldList.get(i);
                // Records sharing the new record's name go to sameItems; all others keep their
                // sorted order in newList.
                if (historyName.equals(item.getHistoryNane())) {
                    sameItems.add(item);
                } else {
                    newList.add(item);
                }
            }
            // Same-name records are put back only when there are five or more of them; with fewer
            // they are dropped, so the new record replaces its earlier copies. Example: stored A,
            // B, C plus a new A gives newList B, C, then B, C, A.
            for (int i = 0; i < sameItems.size(); i++) {
                if (sameItems.size() >= 5) {
                    newList.add(sameItems.get(i));
                }
            }
            // At five or more entries the last one in sorted order is removed before the new
            // record is added, so five distinct stored names sorted as A to E plus a new F store
            // A, B, C, D, F.
            if (newList.size() >= 5) {
                newList.remove(newList.size() - 1);
                newList.add(his);
            } else {
                newList.add(his);
            }
        }
        // The list is saved in this order, but readers see it re-sorted by getHistoryRecodeList.
        setHistoryData(newList);
    }

    /**
     * 首页菜单是否需要刷新
     */
    public static Boolean getIsRefreshProHome(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        // A missing flag defaults to true, so the home menu counts as needing a refresh until
        // setIsRefreshProHome stores false.
        Boolean isRefresh = prefs.getBoolean("IsRefreshProHome", true);

        return isRefresh;
    }
    /**
     * 首页菜单是否需要刷新
     */
    public static void setIsRefreshProHome(Context context,Boolean type) {
        SharedPreferences sp = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IsRefreshProHome" , type );
        editor.commit();
    }


    /**
     * 地区信息
     */
    public static String getAreaInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        String areaInfo = prefs.getString("PublicAreaInfo",null);
        // Null and empty both return the empty string, so callers never receive null; getCityCode
        // and getLicenseNoData follow the same rule.
        if (areaInfo==null||areaInfo.equals("")) {
            areaInfo = "";
        }
        return areaInfo;
    }
    /**
     * 地区信息
     */
    public static void setAreaInfo(Context context,String info) {
        SharedPreferences sp = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("PublicAreaInfo" , info );
        editor.commit();
    }


    /**
     * 地区更新时间
     */
    public static String getCityUpdateTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        String areaInfo = prefs.getString("cityupdatetime",null);
        if (areaInfo==null||areaInfo.equals("")) {
            // With nothing stored, a fixed timestamp string is returned as the last update time
            // instead of an empty value.
            areaInfo = "2016-06-05 18:09:08";
        }
        return areaInfo;
    }
    /**
     * 地区更新时间
     */
    public static void setCityUpdateTime(Context context,String info) {
        SharedPreferences sp = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cityupdatetime" , info );
        editor.commit();
    }

    /**
     * 地区数据
     */
    public static String getCityCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        String cityCode = prefs.getString("CityCode",null);
        if (cityCode==null||cityCode.equals("")) {
            cityCode = "";
        }
        return cityCode;
    }
    /**
     * 地区数据
     */
    public static void setCityCode(Context context,String info) {
        SharedPreferences sp = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("CityCode" , info );
        editor.commit();
    }

    /**
     * 获取证件号
     */
    public static String getLicenseNoData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        String licenseNo = prefs.getString("LicenseNo",null);
        if (licenseNo==null||licenseNo.equals("")) {
            licenseNo = "";
        }
        return licenseNo;
    }
    /**
     * 设置证件号
     */
    public static void setLicenseNoData(Context context,String info) {
        SharedPreferences sp = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("LicenseNo" , info );
        editor.commit();
    }

    /**
     * 获取首页广告数据
     */
    public static List<BannerViewData> getBanner(Context context) {
        SharedPreferences sp = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        String json = sp.getString("Banner", null);
        List<BannerViewData> list = null;
        try {
            // Parsed like the history list, so missing or broken JSON gives an empty list, but no
            // sorting is applied here.
            list = (List<BannerViewData>) gson.fromJson(json, new TypeToken<List<BannerViewData>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
    /**
     * 设置首页广告数据
     */
    public static void setBanner(Context context,List<BannerViewData> list) {
        SharedPreferences sp = context.getSharedPreferences(MYLAUNCHER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Banner" , gson.toJson(list));
        // Uses submit, so unlike the other Context-taking setters this write does not block on
        // commit.
        submit(editor);
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used by a call to apply.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                // Reflection keeps the call working on Editor versions without apply; null marks
                // that case.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                // A successful apply returns at once; a null method or any of the caught
                // invocation errors falls through to the synchronous commit, so the edit is still
                // saved.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
