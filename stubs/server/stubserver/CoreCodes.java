// Stand-in of the app's backend for tests and the start: system, account and "me" codes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static stubserver.StubServer.arg;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * SYS-01..04, UC-01/02/04/041, PSN-01..03, MSG-03. Tables: devices, versions, adverts, users,
 * smscodes, resets (users whose code UC-04 checked, allowed one UC-041 without the old password),
 * policies, bankcards, messages; products and promotionFee for SYS-03.
 */
public final class CoreCodes {

    /** billstatus of an issued policy (已承保); policies' billdate is "yyyy-MM-dd". */
    static final String ISSUED = "2";

    private final Data data;
    private final Random random = new Random();

    private CoreCodes(Data data) {
        this.data = data;
    }

    public static void register(StubServer s) {
        CoreCodes c = new CoreCodes(s.data);
        s.on("SYS-01", c::device);
        s.on("SYS-02", c::version);
        s.on("SYS-03", c::systemData);
        s.on("SYS-04", c::splash);
        s.on("UC-01", c::login);
        s.on("UC-02", c::sendCode);
        s.on("UC-04", c::checkCode);
        s.on("UC-041", c::setPassword);
        s.on("PSN-01", c::dashboard);
        s.on("PSN-02", c::person);
        s.on("PSN-03", c::savePerson);
        s.on("MSG-03", c::hasNewMessage);
    }

    private JSONObject device(JSONObject req) {
        String code = arg(req, "EQUIPCODE");
        if (code.isEmpty()) {
            return fail("设备号为空");
        }
        JSONObject row = data.find("devices", "equipcode", code);
        if (row == null) {
            row = new JSONObject();
            row.put("equipcode", code);
            row.put("platform", arg(req, "PLATFORM"));
            row.put("firstdate", Data.today());
            data.table("devices").add(row);
        }
        row.put("lastdate", Data.today());
        return ok();
    }

    /** hasnew when a version above currentversion exists; isforce when any of those is forced. */
    private JSONObject version(JSONObject req) {
        int current = Integer.parseInt(arg(req, "currentversion"));
        JSONObject latest = null;
        boolean force = false;
        for (JSONObject v : data.rows("versions")) {
            int code = v.getIntValue("versioncode");
            if (code > current) {
                force |= "Y".equals(v.getString("isforce"));
                if (latest == null || code > latest.getIntValue("versioncode")) {
                    latest = v;
                }
            }
        }
        JSONObject a = ok();
        a.put("hasnew", latest == null ? "no" : "yes");
        if (latest != null) {
            a.put("url", latest.getString("url"));
            a.put("newversion", latest.getString("versionname"));
            a.put("description", latest.getString("description"));
            a.put("isforce", force ? "Y" : "N");
        }
        return a;
    }

    /** Categories and companies of the products, each after "全部"; promotionFee as seeded. */
    private JSONObject systemData(JSONObject req) {
        Set<String> cates = new LinkedHashSet<>();
        Set<String> companies = new LinkedHashSet<>();
        cates.add(ProductCodes.ALL);
        companies.add(ProductCodes.ALL);
        for (JSONObject p : data.rows("products")) {
            cates.add(p.getString("cate"));
            companies.add(p.getString("compname"));
        }
        JSONObject a = ok();
        a.put("cates", cates);
        a.put("compynames", companies);
        a.put("promotionFee", data.table("promotionFee"));
        return a;
    }

    private JSONObject splash(JSONObject req) {
        JSONObject a = ok();
        a.put("piclist", data.table("adverts"));
        return a;
    }

    /** userlogincode is a username or a mobile; a checkcode replaces the password. */
    private JSONObject login(JSONObject req) {
        String account = arg(req, "userlogincode");
        String password = arg(req, "password");
        String checkcode = arg(req, "checkcode");
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject u : data.rows("users")) {
            if (account.equals(u.getString("username")) || account.equals(u.getString("mobile"))) {
                users.add(u);
            }
        }
        if (account.isEmpty() || users.isEmpty()) {
            return fail("账号不存在");
        }
        List<JSONObject> matched = new ArrayList<>();
        if (!checkcode.isEmpty()) {
            if (!takeCode(account, checkcode)) {
                return fail("验证码错误或已失效");
            }
            matched = data.where("users", "mobile", account);
        } else {
            for (JSONObject u : users) {
                if (!password.isEmpty() && password.equals(u.getString("password"))) {
                    matched.add(u);
                }
            }
            if (matched.isEmpty()) {
                return fail("账号或密码错误");
            }
        }
        for (JSONObject u : matched) {
            u.put("equipcode", arg(req, "equipcode"));
        }
        return userlist(matched);
    }

    private JSONObject sendCode(JSONObject req) {
        String mobile = arg(req, "mobile");
        if (data.where("users", "mobile", mobile).isEmpty()) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject row = data.find("smscodes", "mobile", mobile);
        if (row == null) {
            row = new JSONObject();
            row.put("mobile", mobile);
            data.table("smscodes").add(row);
        }
        row.put("code", code);
        StubServer.log("sms code for " + mobile + ": " + code);
        return ok();
    }

    private JSONObject checkCode(JSONObject req) {
        String mobile = arg(req, "mobile");
        if (!takeCode(mobile, arg(req, "checkcode"))) {
            return fail("验证码错误或已失效");
        }
        List<JSONObject> users = data.where("users", "mobile", mobile);
        for (JSONObject u : users) {
            if (data.find("resets", "userid", u.getString("userid")) == null) {
                JSONObject row = new JSONObject();
                row.put("userid", u.getString("userid"));
                data.table("resets").add(row);
            }
        }
        return userlist(users);
    }

    private JSONObject setPassword(JSONObject req) {
        JSONObject u = data.user(arg(req, "userid"));
        String old = arg(req, "oldpassword");
        String password = arg(req, "newpassword");
        if (u == null) {
            return fail("用户不存在");
        }
        JSONObject reset = data.find("resets", "userid", u.getString("userid"));
        if (old.isEmpty() && reset == null) {
            return fail("请先验证手机号");
        }
        if (!old.isEmpty() && !old.equals(u.getString("password"))) {
            return fail("原密码错误");
        }
        if (password.isEmpty()) {
            return fail("新密码不能为空");
        }
        u.put("password", password);
        if (old.isEmpty()) {
            data.table("resets").remove(reset);
        }
        return ok();
    }

    /**
     * Income of the month (and of its year): the user's own commission (income) plus the share
     * (sharefee) of each issued policy of the users they invited. Counts are of issued policies.
     */
    private JSONObject dashboard(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("用户不存在");
        }
        String month = Data.monthOf(arg(req, "month"));
        int psn = 0, car = 0, group = 0;
        for (JSONObject p : data.where("policies", "userid", userid)) {
            if (ISSUED.equals(p.getString("billstatus"))) {
                psn += "psn".equals(p.getString("billtype")) ? 1 : 0;
                car += "car".equals(p.getString("billtype")) ? 1 : 0;
                group += "group".equals(p.getString("billtype")) ? 1 : 0;
            }
        }
        JSONObject a = ok();
        a.put("monthfee", money(income(userid, month)));
        a.put("sumfee", money(income(userid, month.substring(0, 4))));
        a.put("psnpolicynum", String.valueOf(psn));
        a.put("carpolicynum", String.valueOf(car));
        a.put("grouppolicynum", String.valueOf(group));
        a.put("carinnum", String.valueOf(car));
        a.put("isbindbank", data.find("bankcards", "userid", userid) == null ? "N" : "Y");
        return a;
    }

    /** Own income plus team shares of the policies issued in the period ("yyyy" or "yyyy-MM"). */
    double income(String userid, String period) {
        double sum = 0;
        for (JSONObject p : data.rows("policies")) {
            if (!ISSUED.equals(p.getString("billstatus")) || !p.getString("billdate").startsWith(period)) {
                continue;
            }
            if (userid.equals(p.getString("userid"))) {
                sum += p.getDoubleValue("income");
            } else {
                JSONObject seller = data.user(p.getString("userid"));
                if (seller != null && userid.equals(seller.getString("inviter"))) {
                    sum += p.getDoubleValue("sharefee");
                }
            }
        }
        return sum;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    private JSONObject person(JSONObject req) {
        JSONObject u = data.user(arg(req, "userid"));
        if (u == null) {
            return fail("用户不存在");
        }
        JSONObject a = ok();
        for (String k : new String[]{"userid", "username", "name", "mobile", "idcardcode", "mail",
                "grade", "regdate", "personcode", "province", "city", "address", "sex"}) {
            a.put(k, u.getString(k));
        }
        JSONObject inviter = data.user(u.getString("inviter"));
        a.put("invitername", inviter == null ? "" : inviter.getString("name"));
        return a;
    }

    /** Saves name, idcardcode, mobile and the request's "email" (read back as "mail"). */
    private JSONObject savePerson(JSONObject req) {
        JSONObject u = data.user(arg(req, "userid"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (arg(req, "name").isEmpty() || arg(req, "mobile").isEmpty()) {
            return fail("姓名和手机号不能为空");
        }
        u.put("name", arg(req, "name"));
        u.put("idcardcode", arg(req, "idcardcode"));
        u.put("mobile", arg(req, "mobile"));
        u.put("mail", arg(req, "email"));
        return ok();
    }

    /** isnew "Y" when a message to the user (or to all) is unread; no user: "N". */
    private JSONObject hasNewMessage(JSONObject req) {
        String userid = arg(req, "userid");
        JSONObject a = ok();
        a.put("isnew", "N");
        if (userid.isEmpty()) {
            return a;
        }
        if (data.user(userid) == null) {
            return fail("用户不存在");
        }
        for (JSONObject m : WorkCodes.messages(data, userid)) {
            if (!WorkCodes.readBy(m).contains(userid)) {
                a.put("isnew", "Y");
            }
        }
        return a;
    }

    /** Checks and uses up the SMS code last sent to mobile. */
    private boolean takeCode(String mobile, String code) {
        JSONObject row = data.find("smscodes", "mobile", mobile);
        if (row == null || code.isEmpty() || !code.equals(row.getString("code"))) {
            return false;
        }
        data.table("smscodes").remove(row);
        return true;
    }

    private static JSONObject userlist(List<JSONObject> users) {
        JSONArray list = new JSONArray();
        for (JSONObject u : users) {
            JSONObject item = new JSONObject();
            item.put("userid", u.getString("userid"));
            item.put("username", u.getString("username"));
            item.put("name", u.getString("name"));
            list.add(item);
        }
        JSONObject a = ok();
        a.put("userlist", list);
        return a;
    }
}
