// Stand-in of the app's backend for tests and the start: bank card and income codes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.arg;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * PSN-04, PSN-05, REV-02. Tables: bankcards (one per userid; PSN-01 reports isbindbank from it),
 * policies, users, companies (compkey → tag colour).
 */
public final class MoneyCodes {

    private final Data data;

    private MoneyCodes(Data data) {
        this.data = data;
    }

    public static void register(StubServer s) {
        MoneyCodes c = new MoneyCodes(s.data);
        s.on("PSN-04", c::card);
        s.on("PSN-05", c::bindCard);
        s.on("REV-02", c::income);
    }

    private JSONObject card(JSONObject req) {
        JSONObject card = data.find("bankcards", "userid", arg(req, "userid"));
        if (card == null) {
            return fail("尚未绑定银行卡");
        }
        JSONObject a = ok();
        for (String k : new String[]{"bankname", "bankaddress", "bankaccount", "cardnumber"}) {
            a.put(k, card.getString(k));
        }
        return a;
    }

    /** Binds or replaces the user's card: all fields given, the number 16 to 19 digits. */
    private JSONObject bindCard(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("用户不存在");
        }
        String number = arg(req, "cardnumber").replace(" ", "");
        if (arg(req, "bankname").isEmpty() || arg(req, "bankaddress").isEmpty() || arg(req, "bankaccount").isEmpty()) {
            return fail("请填写完整的银行卡信息");
        }
        if (!number.matches("\\d{16,19}")) {
            return fail("银行卡号格式不正确");
        }
        JSONObject card = data.find("bankcards", "userid", userid);
        if (card == null) {
            card = new JSONObject();
            card.put("userid", userid);
            data.table("bankcards").add(card);
        }
        card.put("bankname", arg(req, "bankname"));
        card.put("bankaddress", arg(req, "bankaddress"));
        card.put("bankaccount", arg(req, "bankaccount"));
        card.put("cardnumber", number);
        return ok();
    }

    /**
     * Income of a month ("yyyy-M", "yyyy-MM" or "yyyy-MM-dd"; "" = this month) from the policies
     * issued in it: the user's own commission (psnlist) and the share of each policy of the users
     * they invited (teamlist); the same sums as PSN-01's monthfee.
     */
    private JSONObject income(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("用户不存在");
        }
        String month = Data.monthOf(arg(req, "month"));
        double psn = 0;
        double team = 0;
        JSONArray psnlist = new JSONArray();
        JSONArray teamlist = new JSONArray();
        for (JSONObject p : data.rows("policies")) {
            if (!CoreCodes.ISSUED.equals(p.getString("billstatus")) || !p.getString("billdate").startsWith(month)) {
                continue;
            }
            JSONObject seller = data.user(p.getString("userid"));
            if (userid.equals(p.getString("userid"))) {
                JSONObject r = new JSONObject();
                r.put("income", p.getString("income"));
                r.put("proname", p.getString("prodname"));
                r.put("compname", p.getString("compname"));
                r.put("color", color(p.getString("compkey")));
                r.put("fee", p.getString("fee"));
                r.put("applicant", p.getString("holder"));
                r.put("startdate", CustomerCodes.date(p, "startdate"));
                r.put("insuredlist", p.getJSONArray("insuredlist"));
                psnlist.add(r);
                psn += p.getDoubleValue("income");
            } else if (seller != null && userid.equals(seller.getString("inviter"))) {
                JSONObject r = new JSONObject();
                r.put("sharefee", p.getString("sharefee"));
                r.put("proname", p.getString("prodname"));
                r.put("compname", p.getString("compname"));
                r.put("compkey", p.getString("compkey"));
                r.put("color", color(p.getString("compkey")));
                r.put("logo", p.getString("compic"));
                r.put("fee", p.getString("fee"));
                r.put("tmname", seller.getString("name"));
                teamlist.add(r);
                team += p.getDoubleValue("sharefee");
            }
        }
        JSONObject a = ok();
        a.put("revenue", CoreCodes.money(psn + team));
        a.put("psnincome", CoreCodes.money(psn));
        a.put("teamincome", CoreCodes.money(team));
        a.put("psnlist", psnlist);
        a.put("teamlist", teamlist);
        return a;
    }

    private String color(String compkey) {
        JSONObject c = data.find("companies", "compkey", compkey);
        return c == null ? "#5f98f7" : c.getString("color");
    }
}
