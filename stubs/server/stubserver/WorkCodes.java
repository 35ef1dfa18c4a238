// Stand-in of the app's backend for tests and the start: work tab codes (shop, news, skills, messages, activities, cards).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.arg;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * SHP-01, read-01/04, skill-01/04, MSG-01/02, ACT-01/02, CST-05. Tables: shops (one per userid;
 * GETs of its shopurl count visits), articles and skills (rows with type; GETs of a desurl count
 * reads), readbanners, skillbanners, messages (userid "" = to everyone; listed or opened ones are
 * read, which MSG-03 answers from) and activities, both with readby [userids], cards (rows with type).
 */
public final class WorkCodes {

    private final Data data;

    private WorkCodes(Data data) {
        this.data = data;
    }

    public static void register(StubServer s) {
        WorkCodes c = new WorkCodes(s.data);
        s.on("SHP-01", c::shop);
        s.on("read-01", req -> c.infoList(req, "articles", "readbanners", "readlist"));
        s.on("skill-01", req -> c.infoList(req, "skills", "skillbanners", "skilllist"));
        s.on("read-04", req -> c.shared(req, "articles", "readbanners"));
        s.on("skill-04", req -> c.shared(req, "skills", "skillbanners"));
        s.on("MSG-01", c::messageList);
        s.on("MSG-02", c::messageRead);
        s.on("ACT-01", c::activityList);
        s.on("ACT-02", c::activityRead);
        s.on("CST-05", c::cards);
    }

    /** The user's shop with today's and all visits, the premium (amount) of issued policies and the customer count. */
    private JSONObject shop(JSONObject req) {
        String userid = arg(req, "userid");
        JSONObject shop = data.find("shops", "userid", userid);
        if (data.user(userid) == null || shop == null) {
            return fail("店铺不存在");
        }
        JSONObject a = ok();
        for (String k : new String[]{"picurl", "shopname", "compname", "position", "visitnum", "shopurl",
                "manageurl", "shareurl", "registerurl", "helpurl"}) {
            a.put(k, shop.getString(k));
        }
        a.put("todaynum", Data.today().equals(shop.getString("visitday")) ? shop.getString("todaynum") : "0");
        double amount = 0;
        for (JSONObject p : data.where("policies", "userid", userid)) {
            if (CoreCodes.ISSUED.equals(p.getString("billstatus"))) {
                amount += p.getDoubleValue("fee");
            }
        }
        a.put("amount", CoreCodes.money(amount));
        a.put("custnum", String.valueOf(data.where("customers", "userid", userid).size()));
        return a;
    }

    /**
     * Counts a GET of a page (path without the leading "/"): a shop's shopurl as a visit, an
     * article's or skill's desurl as a read.
     */
    static void visited(Data data, String path) {
        synchronized (data) {
            for (String table : new String[]{"articles", "skills"}) {
                JSONObject info = data.find(table, "desurl", path);
                if (info != null) {
                    info.put("readnum", String.valueOf(info.getIntValue("readnum") + 1));
                }
            }
            JSONObject shop = data.find("shops", "shopurl", path);
            if (shop == null) {
                return;
            }
            if (!Data.today().equals(shop.getString("visitday"))) {
                shop.put("visitday", Data.today());
                shop.put("todaynum", "0");
            }
            shop.put("todaynum", String.valueOf(shop.getIntValue("todaynum") + 1));
            shop.put("visitnum", String.valueOf(shop.getIntValue("visitnum") + 1));
        }
    }

    /** Banners and one page of the rows of that type (all types when none is sent). */
    private JSONObject infoList(JSONObject req, String table, String banners, String key) {
        String type = arg(req, "type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : data.rows(table)) {
            if (type.isEmpty() || type.equals(r.getString("type"))) {
                rows.add(r);
            }
        }
        JSONObject a = ok();
        a.put("bannerlist", data.table(banners));
        return page(a, key, rows, arg(req, "page"));
    }

    /** A share of an article, or of a banner (inforid = bannercode): counts it on the article. */
    private JSONObject shared(JSONObject req, String table, String banners) {
        String id = arg(req, "inforid");
        JSONObject info = data.find(table, "inforid", id);
        if (info != null) {
            info.put("sharenum", String.valueOf(info.getIntValue("sharenum") + 1));
        } else if (data.find(banners, "bannercode", id) == null) {
            return fail("资讯不存在");
        }
        return ok();
    }

    /** One page of the user's messages (isread as before this listing); the page's messages count as read from now on. */
    private JSONObject messageList(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            JSONObject a = fail("请先登录");
            a.put("msglist", new JSONArray());
            return a;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : messages(data, userid)) {
            JSONObject r = new JSONObject();
            for (String k : new String[]{"msgid", "msgtitle", "msgkind", "desurl", "msgtime"}) {
                r.put(k, m.getString(k));
            }
            r.put("isread", readBy(m).contains(userid) ? "Y" : "N");
            rows.add(r);
        }
        JSONObject a = page(ok(), "msglist", rows, arg(req, "page"));
        for (Object r : (List<?>) a.get("msglist")) {
            markRead(userid, "messages", "msgid", ((JSONObject) r).getString("msgid"), "");
        }
        return a;
    }

    private JSONObject messageRead(JSONObject req) {
        return markRead(arg(req, "userid"), "messages", "msgid", arg(req, "msgid"), "消息不存在");
    }

    /** Every activity with the user's isread; a failure still carries an empty actlist. */
    private JSONObject activityList(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            JSONObject a = fail("请先登录");
            a.put("actlist", new JSONArray());
            return a;
        }
        JSONObject a = ok();
        a.put("actlist", activities(data, userid));
        return a;
    }

    private JSONObject activityRead(JSONObject req) {
        return markRead(arg(req, "userid"), "activities", "actid", arg(req, "actid"), "活动不存在");
    }

    private JSONObject cards(JSONObject req) {
        if (data.user(arg(req, "userid")) == null) {
            return fail("请先登录");
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : data.where("cards", "type", arg(req, "type"))) {
            JSONObject r = new JSONObject();
            for (String k : new String[]{"picid", "picname", "picurl"}) {
                r.put(k, c.getString(k));
            }
            list.add(r);
        }
        JSONObject a = ok();
        a.put("piclist", list);
        return a;
    }

    private JSONObject markRead(String userid, String table, String field, String id, String missing) {
        JSONObject row = data.find(table, field, id);
        if (data.user(userid) == null) {
            return fail("请先登录");
        }
        if (row == null) {
            return fail(missing);
        }
        if (!readBy(row).contains(userid)) {
            readBy(row).add(userid);
        }
        return ok();
    }

    /** Messages addressed to the user or to everyone, newest msgtime first. */
    static List<JSONObject> messages(Data data, String userid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : data.rows("messages")) {
            String to = m.getString("userid");
            if (to == null || to.isEmpty() || to.equals(userid)) {
                rows.add(m);
            }
        }
        rows.sort((a, b) -> b.getString("msgtime").compareTo(a.getString("msgtime")));
        return rows;
    }

    /** The activities in the NewActiveInfo shape, isread "Y" when the user has opened them. */
    static JSONArray activities(Data data, String userid) {
        JSONArray list = new JSONArray();
        for (JSONObject act : data.rows("activities")) {
            JSONObject r = new JSONObject();
            for (String k : new String[]{"actid", "title", "actpic", "sypic", "acttime", "acturl", "acttype"}) {
                r.put(k, act.getString(k));
            }
            r.put("isread", readBy(act).contains(userid) ? "Y" : "N");
            list.add(r);
        }
        return list;
    }

    /** The row's live readby list of userids. */
    static JSONArray readBy(JSONObject row) {
        JSONArray readby = row.getJSONArray("readby");
        if (readby == null) {
            readby = new JSONArray();
            row.put("readby", readby);
        }
        return readby;
    }
}
