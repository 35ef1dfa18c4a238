/*
 * Tests the request helper, the input checkers and the list sorter, and offers `answer` for
 * getting a server reply as JSON. The request test sends one call that should succeed and one that
 * should fail, then waits on the test looper until both callbacks have written their slots. The
 * checker test pairs each `check*` rejection with the toast it must raise, then counts toasts to
 * show that `validate*` raises none. The sort test sorts the same list twice by a getter named as
 * a string, first ascending and then in reverse.
 */
package com.pritaren.qibaidu.core;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritaren.qibaidu.AppTestBase;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.CustlistInfo;
import com.pritaren.qibaidu.utils.SortList;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the start-up, login and account jobs rest on. */
public class CoreRulesTest extends AppTestBase {

    /** Answers and failures reach the caller on the main thread; a refused path is a failure. */
    @Test
    public void requestDeliversAnswersAndFailuresOnTheMainThread() {
        // Slot 0 is for the `request` call and slot 1 for the `carRequest` call; arrays let the
        // anonymous callbacks write results the test can read.
        final String[] got = new String[2];
        final boolean[] onMain = new boolean[2];
        // A success stores the reply and whether it arrived on the main looper; a failure gets a
        // "failed: " prefix so the `contains` assertion shows it in its message.
        XutilsRequest.request("UC-01", RuntimeEnvironment.getApplication(),
                "{\"userlogincode\":\"zhangwei\",\"password\":\"zw123456\",\"checkcode\":\"\"}", new IRequestable() {
                    @Override
                    public void requestGetData(String data) {
                        got[0] = data;
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                    }

                    @Override
                    public void requestFaile(String data) {
                        got[0] = "failed: " + data;
                    }
                });
        // The server has no such car path, so this call must fail with "HTTP 404"; a success gets
        // an "answered: " prefix so the `equals` check fails visibly.
        XutilsRequest.carRequest("carin-01/x", RuntimeEnvironment.getApplication(), "{}", new IRequestable() {
            @Override
            public void requestGetData(String data) {
                got[1] = "answered: " + data;
            }

            @Override
            public void requestFaile(String data) {
                got[1] = data;
                onMain[1] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        // The two replies may come back in either order; the test only goes on once both slots are
        // filled.
        waitFor(() -> got[0] != null && got[1] != null);
        assertTrue(got[0], got[0].contains("\"userid\":\"u1001\""));
        assertEquals("HTTP 404", got[1]);
        // Each `onMain` flag is set only in its expected callback, so a call that lands on the
        // wrong branch leaves it false.
        assertTrue(onMain[0] && onMain[1]);
    }

    /** check* refuse a bad value with their toast; validate* only answer. */
    @Test
    public void validators() {
        assertTrue(StringUtils.checkPhone("13800000001"));
        // An empty phone raises a different toast from a malformed one, so both cases are checked.
        assertFalse(StringUtils.checkPhone("2380000000"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(StringUtils.checkPhone(""));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(StringUtils.checkIdCard("110101198503120017"));
        assertFalse(StringUtils.checkIdCard("110101198503120011"));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(StringUtils.checkMail("a.b@example.com"));
        assertFalse(StringUtils.checkMail("a.b@example"));
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertTrue(StringUtils.checkName("张伟"));
        assertFalse(StringUtils.checkName("张1"));
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(StringUtils.checkBankNumber("6225880100001234"));
        assertFalse(StringUtils.checkBankNumber("62258801"));
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(StringUtils.checkBankName(""));
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());

        // `validate*` must not raise a toast, so the count is recorded here and must be the same
        // after the calls.
        int toasts = ShadowToast.shownToastCount();
        // A lowercase x check character and the 15-digit form both pass, but 17 digits are
        // rejected.
        assertTrue(StringUtils.validateIDcard("44030119881123008x"));
        assertTrue(StringUtils.validateIDcard("110101850312001"));
        assertFalse(StringUtils.validateIDcard("11010119850312001"));
        assertFalse(StringUtils.validatePhoneNumber("1380000000"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Ascending by the getter's value when no order is given, "desc" reverses. */
    @Test
    public void sortListOrdersByGetter() {
        List<CustlistInfo> list = new ArrayList<>();
        for (String name : Arrays.asList("周杰", "陈晓", "刘洋", "Anna")) {
            CustlistInfo c = new CustlistInfo();
            c.setCustname(name);
            list.add(c);
        }
        // The expected order follows char values, not pinyin: Latin "Anna" comes first, then 刘 < 周
        // < 陈 by code point.
        new SortList<CustlistInfo>().Sort(list, "getCustname", null);
        assertEquals(Arrays.asList("Anna", "刘洋", "周杰", "陈晓"), names(list));
        // "desc" gives the exact reverse of the ascending result.
        new SortList<CustlistInfo>().Sort(list, "getCustname", "desc");
        assertEquals(Arrays.asList("陈晓", "周杰", "刘洋", "Anna"), names(list));
    }

    /** The server's answer to a code, as the app would receive it. */
    static JSONObject answer(String code, String body) {
        // Both callbacks write the same slot, so a failure text such as "HTTP 404" is also handed
        // to `JSON.parseObject`.
        final String[] got = new String[1];
        XutilsRequest.request(code, RuntimeEnvironment.getApplication(), body, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                got[0] = data;
            }

            @Override
            public void requestFaile(String data) {
                got[0] = data;
            }
        });
        waitFor(() -> got[0] != null);
        return JSON.parseObject(got[0]);
    }

    /**
     * Reads back each name in the list's current order, so a sort's result can be compared as a
     * plain list.
     */
    private static List<String> names(List<CustlistInfo> list) {
        List<String> out = new ArrayList<>();
        for (CustlistInfo c : list) {
            out.add(c.getCustname());
        }
        return out;
    }
}
