// Stand-in of the app's backend for tests and the start: product home, search, lists, favourites and the pay post.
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
 * HP-01, HP-02, SCH-02, PRD-01 (search and filtered list), FAV-01..04, BILL-02 (pay post).
 * Tables: products (rows in the list shape of entity Product plus cate, compname, compic, prodpic,
 * proddesc, salesnum), favorites {userid, prodkey}, banners, hotwords, notices, promotionFee,
 * policies (orders land there); objects home {searchtitle} and popup {picurl, picname, desurl, isshow}.
 */
public final class ProductCodes {

    /** The "no filter" entry of each SYS-03 menu column. */
    static final String ALL = "全部";
    private static final String[] LIST_FIELDS = {"product_code", "product_name", "logo_path", "limit_age",
            "limit_job", "guarantee_period", "min_price", "promotion_fee", "h5_path", "isnew", "ishot",
            "frame_state", "advlist"};

    private final Data data;

    private ProductCodes(Data data) {
        this.data = data;
    }

    public static void register(StubServer s) {
        ProductCodes c = new ProductCodes(s.data);
        s.on("HP-01", c::home);
        s.on("HP-02", c::popup);
        s.on("SCH-02", c::suggest);
        s.on("PRD-01", c::products);
        s.on("FAV-01", c::favorites);
        s.on("FAV-02", c::favoriteState);
        s.on("FAV-03", c::favoriteCount);
        s.on("FAV-04", c::favoriteChange);
        s.on("BILL-02", c::payPost);
    }

    private JSONObject home(JSONObject req) {
        String userid = arg(req, "userid");
        JSONObject a = ok();
        a.put("searchtitle", data.object("home").getString("searchtitle"));
        a.put("bannerlist", data.table("banners"));
        JSONArray hot = new JSONArray();
        for (JSONObject p : onShelf()) {
            if ("1".equals(p.getString("ishot"))) {
                hot.add(hotRow(p));
            }
        }
        a.put("hotprodlist", hot);
        a.put("actlist", WorkCodes.activities(data, userid));
        JSONArray words = new JSONArray();
        for (Object w : data.table("hotwords")) {
            JSONObject word = new JSONObject();
            word.put("hotword", w);
            words.add(word);
        }
        a.put("hotwords", words);
        a.put("notice", data.table("notices"));
        a.put("fvrnum", String.valueOf(data.where("favorites", "userid", userid).size()));
        return a;
    }

    private JSONObject popup(JSONObject req) {
        JSONObject a = ok();
        a.putAll(data.object("popup"));
        return a;
    }

    /** Up to 10 products on shelf whose name contains the keyword. */
    private JSONObject suggest(JSONObject req) {
        String keyword = arg(req, "keyword").toLowerCase();
        JSONArray prods = new JSONArray();
        for (JSONObject p : onShelf()) {
            if (!keyword.isEmpty() && prods.size() < 10 && p.getString("product_name").toLowerCase().contains(keyword)) {
                JSONObject k = new JSONObject();
                k.put("prodkey", p.getString("product_code"));
                k.put("prodname", p.getString("product_name"));
                k.put("h5path", p.getString("h5_path"));
                prods.add(k);
            }
        }
        JSONObject a = ok();
        a.put("prods", prods);
        return a;
    }

    /**
     * Products on shelf matching every filter given: productcate, compyname (exact, "全部" or ""
     * for any), promotionfee (a promotionFee entry such as "10%以下", "10%-20%", "20%以上"),
     * isnew "1", productname (in name, category or company); paged.
     */
    private JSONObject products(JSONObject req) {
        String cate = arg(req, "productcate");
        String company = arg(req, "compyname");
        String fee = arg(req, "promotionfee");
        String text = arg(req, "productname").toLowerCase();
        boolean onlyNew = "1".equals(arg(req, "isnew"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : onShelf()) {
            if ((cate.isEmpty() || ALL.equals(cate) || cate.equals(p.getString("cate")))
                    && (company.isEmpty() || ALL.equals(company) || company.equals(p.getString("compname")))
                    && inRange(p.getDoubleValue("promotion_fee"), fee)
                    && (!onlyNew || "1".equals(p.getString("isnew")))
                    && (text.isEmpty() || (p.getString("product_name") + p.getString("cate")
                    + p.getString("compname")).toLowerCase().contains(text))) {
                rows.add(listRow(p));
            }
        }
        return page(ok(), "prodlist", rows, arg(req, "page"));
    }

    private static boolean inRange(double fee, String range) {
        if (range.isEmpty() || ALL.equals(range)) {
            return true;
        }
        String r = range.replace("%", "");
        if (r.endsWith("以下")) {
            return fee < Double.parseDouble(r.replace("以下", ""));
        }
        if (r.endsWith("以上")) {
            return fee >= Double.parseDouble(r.replace("以上", ""));
        }
        String[] ends = r.split("-");
        return fee >= Double.parseDouble(ends[0]) && fee < Double.parseDouble(ends[1]);
    }

    /** The user's favourites, newest first, including products now off shelf. */
    private JSONObject favorites(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("请先登录");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : data.where("favorites", "userid", userid)) {
            JSONObject p = data.find("products", "product_code", f.getString("prodkey"));
            if (p != null) {
                rows.add(listRow(p));
            }
        }
        return page(ok(), "prodlist", rows, arg(req, "page"));
    }

    /** isfvr "Y"/"N" for userid and prodkey. */
    private JSONObject favoriteState(JSONObject req) {
        JSONObject a = ok();
        a.put("isfvr", favorite(arg(req, "userid"), arg(req, "prodkey")) == null ? "N" : "Y");
        return a;
    }

    private JSONObject favoriteCount(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("请先登录");
        }
        JSONObject a = ok();
        a.put("fvrnum", String.valueOf(data.where("favorites", "userid", userid).size()));
        return a;
    }

    /** option "1" adds prodkey to the user's favourites, "0" removes it; answers isfvr and fvrnum. */
    private JSONObject favoriteChange(JSONObject req) {
        String userid = arg(req, "userid");
        String prodkey = arg(req, "prodkey");
        String option = arg(req, "option");
        if (data.user(userid) == null) {
            return fail("请先登录");
        }
        if (data.find("products", "product_code", prodkey) == null) {
            return fail("产品不存在");
        }
        JSONObject f = favorite(userid, prodkey);
        if ("1".equals(option)) {
            if (f != null) {
                return fail("已收藏");
            }
            f = new JSONObject();
            f.put("userid", userid);
            f.put("prodkey", prodkey);
            f.put("date", Data.today());
            data.table("favorites").add(0, f);
        } else if ("0".equals(option)) {
            if (f == null) {
                return fail("未收藏");
            }
            data.table("favorites").remove(f);
        } else {
            return fail("未知操作");
        }
        JSONObject a = ok();
        a.put("isfvr", "1".equals(option) ? "Y" : "N");
        a.put("fvrnum", String.valueOf(data.where("favorites", "userid", userid).size()));
        return a;
    }

    /**
     * Creates an unpaid order (a policies row, billstatus "0") of prodkey for holder name at
     * prdprice, not below the product's min_price ("" = the min_price, as the product details
     * screen sends no price); answers ordernumber and takeurl (its pay page).
     * Once issued, the order earns the user promotion_fee percent as income and the inviter a
     * tenth of that as sharefee.
     */
    private JSONObject payPost(JSONObject req) {
        String userid = arg(req, "userid");
        String name = arg(req, "name");
        String number = arg(req, "ordernumber");
        JSONObject p = data.find("products", "product_code", arg(req, "prodkey"));
        if (data.user(userid) == null) {
            return fail("请先登录");
        }
        if (p == null || "1".equals(p.getString("frame_state"))) {
            return fail("产品不存在或已下架");
        }
        if (name.isEmpty()) {
            return fail("投保人姓名不能为空");
        }
        String priceText = arg(req, "prdprice");
        double price;
        try {
            price = priceText.isEmpty() ? p.getDoubleValue("min_price") : Double.parseDouble(priceText);
        } catch (NumberFormatException e) {
            return fail("保费错误");
        }
        if (price < p.getDoubleValue("min_price")) {
            return fail("保费低于最低保费");
        }
        if (number.isEmpty()) {
            number = data.newId("O");
        } else if (data.find("policies", "ordernumber", number) != null) {
            return fail("订单已存在");
        }
        double income = price * p.getDoubleValue("promotion_fee") / 100;
        JSONObject insured = new JSONObject();
        insured.put("name", name);
        JSONArray insuredlist = new JSONArray();
        insuredlist.add(insured);
        JSONObject o = new JSONObject();
        o.put("ordernumber", number);
        o.put("billid", "0");
        o.put("policyid", "");
        o.put("billtype", "psn");
        o.put("userid", userid);
        o.put("custid", "");
        o.put("prodkey", p.getString("product_code"));
        o.put("prodname", p.getString("product_name"));
        o.put("compkey", p.getString("compkey"));
        o.put("compname", p.getString("compname"));
        o.put("compic", p.getString("compic"));
        o.put("holder", name);
        o.put("insurant", name);
        o.put("insuredlist", insuredlist);
        o.put("fee", CoreCodes.money(price));
        o.put("num", "1");
        o.put("billdate", Data.today());
        o.put("startdate", "");
        o.put("enddate", "");
        o.put("billstatus", "0");
        o.put("isshowpay", "1");
        o.put("color", "2");
        o.put("salechannel", "4");
        o.put("isouttime", "false");
        o.put("takeurl", StubServer.BASE + "pay/" + number + ".html");
        o.put("income", CoreCodes.money(income));
        o.put("sharefee", CoreCodes.money(income / 10));
        data.table("policies").add(o);
        JSONObject a = ok();
        a.put("ordernumber", number);
        a.put("takeurl", o.getString("takeurl"));
        return a;
    }

    private JSONObject favorite(String userid, String prodkey) {
        for (JSONObject f : data.where("favorites", "userid", userid)) {
            if (prodkey.equals(f.getString("prodkey"))) {
                return f;
            }
        }
        return null;
    }

    private List<JSONObject> onShelf() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : data.rows("products")) {
            if (!"1".equals(p.getString("frame_state"))) {
                rows.add(p);
            }
        }
        return rows;
    }

    private static JSONObject listRow(JSONObject p) {
        JSONObject r = new JSONObject();
        for (String k : LIST_FIELDS) {
            r.put(k, p.get(k));
        }
        return r;
    }

    private static JSONObject hotRow(JSONObject p) {
        JSONObject r = new JSONObject();
        r.put("prodkey", p.getString("product_code"));
        r.put("prodname", p.getString("product_name"));
        r.put("proddesc", p.getString("proddesc"));
        r.put("salesnum", p.getString("salesnum"));
        r.put("fee", p.getString("min_price"));
        r.put("prodpic", p.getString("prodpic"));
        r.put("showpic", p.getString("prodpic"));
        r.put("compic", p.getString("compic"));
        r.put("ishot", p.getString("ishot"));
        r.put("isnew", p.getString("isnew"));
        r.put("h5_path", p.getString("h5_path"));
        return r;
    }
}
