// Stand-in of the app's backend for tests and the start: car insurance codes (areas, cars, quotes, orders, addresses).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.arg;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * SYS-05, SYS-06, carin-01..12. Tables: areas (+ object areainfo.updatetime), carbanners,
 * carmodels (by brandCode), plates (licenseNo → models, car numbers, owner; isok "N" = the
 * record is incomplete and the car must be entered by hand), insurers, coverages, addresses,
 * carorders, carsessions (one per carin-01, keyed by responseNo; a carin-01 with the car entered
 * closes the session it names). Orders carry the user's default delivery address from carin-03.
 * <p>
 * Premium (carin-02, carin-03): each coverage from its row of coverages by basis: "price" base +
 * rate x the model's purchasePrice; "amount" base + rate x insuredAmount; "seat" rate x amount x
 * passenger seats; "glass" rate x price, doubled for imported glass (flag "2"); "fixed" base;
 * "of" rate x the premium of the coverage it waives the excess of. Commercial premiums are
 * multiplied by the insurer's factor (biPremium); the compulsory FORCEPREMIUM is 950 (1100 above
 * six seats) and brings the vehicle tax by displacement (carshipTax). sumFee = bi + ci + tax;
 * integral (the agent's fee) = bi x the insurer's feerate. An insurer refuses cars older than its
 * maxage years. Each coverage answered carries its row's shortName.
 * <p>
 * Underwriting (carin-04) of a quoted order (ordertype 1): an applicant under 18 (by the id-card
 * number) fails (3); a commercial premium above 8000 goes to manual underwriting (2, synchFlag
 * "1"); otherwise it passes (5) with proposal numbers and a pay link. carin-12 marks the payment
 * started (11). Issued orders (7) read as 7 before their start date, 8 in force, 9 after the end.
 * Order lists: billtype 1 = types 1-4, 2 = 5, 6, 11, 3 = 7-10.
 */
public final class CarCodes {

    static final double MANUAL_ABOVE = 8000;
    static final List<String> HANDLING = Arrays.asList("1", "2", "3", "4");
    static final List<String> UNPAID = Arrays.asList("5", "6", "11");
    static final List<String> FINISHED = Arrays.asList("7", "8", "9", "10");
    static final List<String> DELETABLE = Arrays.asList("1", "3", "4", "5", "11");

    private final Data data;

    private CarCodes(Data data) {
        this.data = data;
    }

    public static void register(StubServer s) {
        CarCodes c = new CarCodes(s.data);
        s.on("SYS-05", c::areas);
        s.on("SYS-06", c::areas);
        s.on("carin-01", c::car);
        s.on("carin-02", c::offer);
        s.on("carin-03", c::quoteOrder);
        s.on("carin-04", c::underwrite);
        s.on("carin-05", c::payLink);
        s.on("carin-06", c::models);
        s.on("carin-07", c::orders);
        s.on("carin-08", c::saveAddress);
        s.on("carin-09", c::addresses);
        s.on("carin-10", c::deleteOrders);
        s.on("carin-11", c::banners);
        s.on("carin-12", c::payStarted);
    }

    /** The province/city tree, sent when the client's copy is older than the server's. */
    private JSONObject areas(JSONObject req) {
        String updatetime = data.object("areainfo").getString("updatetime");
        boolean newer = arg(req, "cityupdatetime").compareTo(updatetime) < 0;
        JSONObject a = ok();
        a.put("hasnew", newer ? "yes" : "no");
        a.put("updatetime", updatetime);
        if (newer) {
            a.put("city", data.table("areas"));
        }
        return a;
    }

    private JSONObject banners(JSONObject req) {
        JSONObject a = ok();
        a.put("piclist", data.table("carbanners"));
        return a;
    }

    /**
     * By plate alone: the models on record for it (type "0"), or type "1" (enter the car) for an
     * unknown plate. With a modelCode: the car as entered, checked. Opens a quoting session.
     */
    private JSONObject car(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("请先登录");
        }
        String plate = arg(req, "licenseNo").toUpperCase();
        String modelCode = arg(req, "modelCode");
        JSONArray cars = new JSONArray();
        String type = "0";
        String msg = "";
        String responseNo = data.newId("R");
        if (!modelCode.isEmpty()) {
            JSONObject model = data.find("carmodels", "brandCode", modelCode);
            if (model == null) {
                return fail("请选择车型");
            }
            if (blank(req, "frameNo", "engineNo", "firstRegisterDate")) {
                return fail("请填写完整的车辆信息");
            }
            if ("1".equals(arg(req, "isTrans")) && arg(req, "transDate").isEmpty()) {
                return fail("请选择过户日期");
            }
            JSONObject entered = req.clone();
            entered.put("licenseNo", plate);
            entered.put("isok", "Y");
            cars.add(carinfo(model, entered, responseNo));
            data.table("carsessions").remove(session(req));
        } else if (plate.isEmpty()) {
            return fail("请输入车牌号");
        } else {
            JSONObject row = data.find("plates", "licenseNo", plate);
            if (row == null) {
                type = "1";
                msg = "未查询到该车辆信息，请手动录入";
            } else {
                for (Object code : row.getJSONArray("models")) {
                    cars.add(carinfo(data.find("carmodels", "brandCode", (String) code), row, responseNo));
                }
            }
        }
        JSONObject session = new JSONObject();
        session.put("responseNo", responseNo);
        session.put("flowid", data.newId("F"));
        session.put("userid", userid);
        session.put("licenseNo", plate);
        data.table("carsessions").add(session);
        JSONArray insurers = new JSONArray();
        for (JSONObject i : data.rows("insurers")) {
            JSONObject o = new JSONObject();
            o.put("insurerCode", i.getString("insurerCode"));
            o.put("insurerName", i.getString("insurerName"));
            o.put("insurerPic", i.getString("insurerPic"));
            insurers.add(o);
        }
        JSONObject a = ok();
        a.put("msg", msg);
        a.put("type", type);
        a.put("carinfoList", cars);
        a.put("coverageList", defaultCoverages());
        a.put("insurercompList", insurers);
        a.put("responseNo", responseNo);
        a.put("flowid", session.getString("flowid"));
        return a;
    }

    /** carin-02: one insurer's offer for the car and coverages of an open session. */
    private JSONObject offer(JSONObject req) {
        JSONObject session = session(req);
        JSONObject car = req.getJSONObject("carinfo");
        JSONObject model = car == null ? null : data.find("carmodels", "brandCode", car.getString("brandCode"));
        if (session == null) {
            return fail("报价已失效，请重新查询车辆");
        }
        if (model == null) {
            return fail("车型不存在");
        }
        JSONObject q = quote(arg(req, "insurerCode"), model, car.getString("firstRegisterDate"),
                req.getJSONArray("coverageList"));
        if (q.containsKey("msg")) {
            return fail(q.getString("msg"));
        }
        JSONObject a = ok();
        a.putAll(q);
        a.put("insurerCode", arg(req, "insurerCode"));
        a.put("biBeginDate", LocalDate.now().plusDays(1).toString());
        a.put("ciBeginDate", LocalDate.now().plusDays(1).toString());
        return a;
    }

    /**
     * carin-03: prices the chosen offer again and keeps it as an order (ordertype 1); a refusal
     * keeps a failed quote (ordertype 4) and answers status "3". Answers the user's default address.
     */
    private JSONObject quoteOrder(JSONObject req) {
        seed();
        String userid = arg(req, "userid");
        JSONObject session = session(req);
        JSONObject car = req.getJSONObject("carinfo");
        JSONObject person = req.getJSONObject("personInfo");
        JSONObject model = car == null ? null : data.find("carmodels", "brandCode", car.getString("brandCode"));
        JSONObject insurer = data.find("insurers", "insurerCode", arg(req, "insurerCode"));
        if (session == null) {
            return fail("报价已失效，请重新查询车辆");
        }
        if (model == null || insurer == null) {
            return fail("车型或保险公司不存在");
        }
        if (person == null || blank(person, "ownerName", "ownerID", "ownerMobile")) {
            return fail("请填写车主信息");
        }
        String tomorrow = LocalDate.now().plusDays(1).toString();
        String bi = arg(req, "biBeginDate").isEmpty() ? tomorrow : arg(req, "biBeginDate");
        String ci = arg(req, "ciBeginDate").isEmpty() ? tomorrow : arg(req, "ciBeginDate");
        if (bi.compareTo(tomorrow) < 0 || ci.compareTo(tomorrow) < 0) {
            return fail("起保日期须晚于今天");
        }
        JSONObject entered = car.clone();
        entered.put("isok", "Y");
        JSONObject q = quote(insurer.getString("insurerCode"), model, car.getString("firstRegisterDate"),
                req.getJSONArray("coverageList"));
        JSONObject order = order(userid, insurer, carinfo(model, entered, session.getString("responseNo")),
                person, q, bi, ci);
        order.put("flowid", session.getString("flowid"));
        order.put("cityName", arg(req, "cityName"));
        deliverTo(order, userid);
        if (q.containsKey("msg")) {
            order.put("ordertype", "4");
            order.put("errormsg", q.getString("msg"));
            data.table("carorders").add(0, order);
            JSONObject a = new JSONObject();
            a.put("status", "3");
            a.put("msg", q.getString("msg"));
            return a;
        }
        data.table("carorders").add(0, order);
        JSONObject a = ok();
        a.putAll(q);
        for (String k : new String[]{"flowid", "insurerCode", "bizID", "policyNo", "thpBizID", "biBeginDate",
                "ciBeginDate", "channelCode"}) {
            a.put(k, order.getString(k));
        }
        JSONArray agreements = new JSONArray();
        JSONObject sp = new JSONObject();
        sp.put("spaCode", "TY001");
        sp.put("spaName", "通用特别约定");
        sp.put("spaContent", "本保单仅限" + model.getString("familyName") + "（"
                + order.getJSONObject("carInfo").getString("licenseNo") + "）使用。");
        sp.put("riskCode", "DAA");
        agreements.add(sp);
        a.put("spAgreementList", agreements);
        for (JSONObject adr : data.where("addresses", "userid", userid)) {
            if ("Y".equals(adr.getString("isDefault"))) {
                a.put("address", adr);
            }
        }
        return a;
    }

    private JSONObject underwrite(JSONObject req) {
        seed();
        JSONObject o = order(req);
        if (o == null) {
            return fail("订单不存在");
        }
        String type = o.getString("ordertype");
        if ("1".equals(type)) {
            if (blank(req, "addresseeName", "addresseeMobile", "addresseeDetails", "addresseeCity")) {
                return fail("请填写保单配送地址");
            }
            for (String k : new String[]{"applicantName", "applicantIdNo", "applicantMobile", "addresseeName",
                    "addresseeMobile", "addresseeDetails", "addresseeCounty", "addresseeCity", "addresseeProvince",
                    "addrCityName", "addrProvinceName", "policyEmail"}) {
                o.put(k, arg(req, k));
            }
            String id = arg(req, "applicantIdNo").isEmpty() ? o.getString("ownerID") : arg(req, "applicantIdNo");
            LocalDate born = born(id);
            if (born == null || ChronoUnit.YEARS.between(born, LocalDate.now()) < 18) {
                o.put("ordertype", "3");
                o.put("errormsg", born == null ? "投保人证件号码有误" : "投保人未满18周岁");
            } else if (o.getDoubleValue("biPremium") > MANUAL_ABOVE) {
                o.put("ordertype", "2");
            } else {
                underwritten(o);
            }
            type = o.getString("ordertype");
        } else if (!"5".equals(type) && !"11".equals(type)) {
            return fail("订单当前状态不能核保");
        }
        JSONObject a = ok();
        for (String k : new String[]{"policyNo", "flowid", "biProposalNo", "ciProposalNo", "biBeginDate",
                "ciBeginDate", "payLink"}) {
            a.put(k, o.getString(k) == null ? "" : o.getString(k));
        }
        a.put("synchFlag", "2".equals(type) ? "1" : "0");
        a.put("result", "3".equals(type) ? "1" : "0");
        a.put("msg", "3".equals(type) ? o.getString("errormsg")
                : "2".equals(type) ? "已转人工核保，预计24小时内完成" : "核保成功");
        return a;
    }

    private JSONObject payLink(JSONObject req) {
        seed();
        JSONObject o = null;
        for (JSONObject r : data.where("carorders", "bizID", arg(req, "bizID"))) {
            if (arg(req, "userid").equals(r.getString("userid"))) {
                o = r;
            }
        }
        if (o == null) {
            return fail("订单不存在");
        }
        if (!"5".equals(o.getString("ordertype")) && !"11".equals(o.getString("ordertype"))) {
            return fail("订单当前状态不能支付");
        }
        o.put("payLink", "carpay/" + o.getString("policyNo") + ".html");
        JSONObject a = ok();
        a.put("payLink", o.getString("payLink"));
        return a;
    }

    private JSONObject payStarted(JSONObject req) {
        seed();
        JSONObject o = data.find("carorders", "policyNo", arg(req, "policyNo"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!"5".equals(o.getString("ordertype")) && !"11".equals(o.getString("ordertype"))) {
            return fail("订单当前状态不能支付");
        }
        o.put("ordertype", "11");
        return ok();
    }

    /** Models whose brand, family, standard or maker name contains brandName; page from 1. */
    private JSONObject models(JSONObject req) {
        String text = arg(req, "brandName").toUpperCase();
        int size = req.getIntValue("pageCount") > 0 ? req.getIntValue("pageCount") : 10;
        int page = Math.max(req.getIntValue("page"), 1);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : data.rows("carmodels")) {
            String names = (m.getString("brandName") + " " + m.getString("familyName") + " "
                    + m.getString("standardName") + " " + m.getString("parentVehName")).toUpperCase();
            if (names.contains(text)) {
                found.add(m);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : found.subList(Math.min((page - 1) * size, found.size()),
                Math.min(page * size, found.size()))) {
            list.add(carinfo(m, new JSONObject(), ""));
        }
        JSONObject a = ok();
        a.put("cartypelist", list);
        a.put("pagecount", (found.size() + size - 1) / size);
        a.put("count", found.size());
        return a;
    }

    /** One order by orderID, or the user's orders of a billtype list, newest first. */
    private JSONObject orders(JSONObject req) {
        seed();
        String userid = arg(req, "userid");
        String orderID = arg(req, "orderID");
        List<String> types = "1".equals(arg(req, "billtype")) ? HANDLING
                : "2".equals(arg(req, "billtype")) ? UNPAID : "3".equals(arg(req, "billtype")) ? FINISHED : null;
        JSONArray list = new JSONArray();
        List<JSONObject> mine = data.where("carorders", "userid", userid);
        mine.sort((x, y) -> y.getString("createdate").compareTo(x.getString("createdate")));
        for (JSONObject o : mine) {
            JSONObject shown = o.clone();
            shown.put("ordertype", type(o));
            if (orderID.isEmpty() ? types != null && types.contains(shown.getString("ordertype"))
                    : orderID.equals(o.getString("policyNo"))) {
                list.add(shown);
            }
        }
        if (!orderID.isEmpty() && list.isEmpty()) {
            return fail("订单不存在");
        }
        JSONObject a = ok();
        a.put("orderlist", list);
        return a;
    }

    /** Deletes the listed orders of the user, all or none: only those not issued or underway. */
    private JSONObject deleteOrders(JSONObject req) {
        seed();
        List<JSONObject> gone = new ArrayList<>();
        JSONArray numbers = req.getJSONArray("policynolist");
        for (int i = 0; numbers != null && i < numbers.size(); i++) {
            JSONObject o = data.find("carorders", "policyNo", numbers.getJSONObject(i).getString("policyNo"));
            if (o == null || !arg(req, "userid").equals(o.getString("userid"))) {
                return fail("订单不存在");
            }
            if (!DELETABLE.contains(o.getString("ordertype"))) {
                return fail("该订单不能删除");
            }
            gone.add(o);
        }
        if (gone.isEmpty()) {
            return fail("请选择订单");
        }
        data.table("carorders").removeAll(gone);
        return ok();
    }

    /** Save (has addresseeName; addressid "" = new), delete (isDelete "Y") or (un)set the default. */
    private JSONObject saveAddress(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("请先登录");
        }
        JSONObject adr = null;
        for (JSONObject r : data.where("addresses", "addressid", arg(req, "addressid"))) {
            if (userid.equals(r.getString("userid"))) {
                adr = r;
            }
        }
        if (req.containsKey("addresseeName")) {
            if (blank(req, "addresseeName", "addresseeDetails", "addresseeCity")) {
                return fail("请填写完整的收件信息");
            }
            if (!arg(req, "addresseeMobile").matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            if (adr == null) {
                if (!arg(req, "addressid").isEmpty()) {
                    return fail("地址不存在");
                }
                adr = new JSONObject();
                adr.put("addressid", data.newId("A"));
                adr.put("userid", userid);
                adr.put("isDelete", "N");
                data.table("addresses").add(adr);
            }
            for (String k : new String[]{"addresseeName", "addresseeMobile", "addresseeDetails", "cityName",
                    "addresseeCity", "addresseeCounty", "provinceName", "addresseeProvince", "policyEmail"}) {
                adr.put(k, arg(req, k));
            }
        } else if (adr == null) {
            return fail("地址不存在");
        } else if ("Y".equals(arg(req, "isDelete"))) {
            data.table("addresses").remove(adr);
            return ok();
        }
        boolean isDefault = "Y".equalsIgnoreCase(arg(req, "isDefault"));
        if (isDefault) {
            for (JSONObject r : data.where("addresses", "userid", userid)) {
                r.put("isDefault", "N");
            }
        }
        adr.put("isDefault", isDefault ? "Y" : "N");
        return ok();
    }

    /** The user's addresses, the default first. */
    private JSONObject addresses(JSONObject req) {
        JSONArray list = new JSONArray();
        for (JSONObject r : data.where("addresses", "userid", arg(req, "userid"))) {
            list.add("Y".equals(r.getString("isDefault")) ? 0 : list.size(), r);
        }
        JSONObject a = ok();
        a.put("addresslist", list);
        return a;
    }

    /** Prices coverages for a model and insurer: the offer fields, or "msg" with the refusal. */
    private JSONObject quote(String insurerCode, JSONObject model, String firstRegisterDate, JSONArray coverages) {
        JSONObject insurer = data.find("insurers", "insurerCode", insurerCode);
        JSONObject refusal = new JSONObject();
        if (insurer == null) {
            refusal.put("msg", "保险公司不存在");
            return refusal;
        }
        if (firstRegisterDate != null && !firstRegisterDate.isEmpty()
                && ChronoUnit.YEARS.between(LocalDate.parse(firstRegisterDate), LocalDate.now())
                > insurer.getIntValue("maxage")) {
            refusal.put("msg", "车龄超过" + insurer.getString("maxage") + "年，暂不承保");
            return refusal;
        }
        if (coverages == null || coverages.isEmpty()) {
            refusal.put("msg", "请至少选择一个险种");
            return refusal;
        }
        double price = model.getDoubleValue("purchasePrice");
        int seats = model.getIntValue("seat");
        Map<String, Double> raw = new HashMap<>();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < coverages.size(); i++) {
                JSONObject c = coverages.getJSONObject(i);
                JSONObject def = data.find("coverages", "coverageCode", c.getString("coverageCode"));
                if (def == null) {
                    refusal.put("msg", "不支持的险种：" + c.getString("coverageName"));
                    return refusal;
                }
                String basis = def.getString("basis");
                if ("of".equals(basis) != (pass == 1)) {
                    continue;
                }
                String amountText = c.getString("insuredAmount");
                double amount = amountText != null && amountText.matches("\\d+(\\.\\d+)?")
                        ? Double.parseDouble(amountText) : 0;
                double rate = def.getDoubleValue("rate");
                double base = def.getDoubleValue("base");
                double premium;
                switch (basis) {
                    case "force":
                        premium = seats > 6 ? 1100 : 950;
                        break;
                    case "price":
                        premium = base + rate * price;
                        break;
                    case "amount":
                        premium = base + rate * amount;
                        break;
                    case "seat":
                        premium = rate * amount * Math.max(seats - 1, 1);
                        break;
                    case "glass":
                        premium = rate * price * ("2".equals(c.getString("flag")) ? 2 : 1);
                        break;
                    case "of":
                        Double main = raw.get(def.getString("of"));
                        if (main == null) {
                            refusal.put("msg", c.getString("coverageName") + "须与主险同时投保");
                            return refusal;
                        }
                        premium = rate * main;
                        break;
                    default:
                        premium = base;
                }
                raw.put(def.getString("coverageCode"), premium);
            }
        }
        double factor = insurer.getDoubleValue("factor");
        double bi = 0;
        double ci = 0;
        JSONArray priced = new JSONArray();
        for (int i = 0; i < coverages.size(); i++) {
            JSONObject c = coverages.getJSONObject(i);
            String code = c.getString("coverageCode");
            double premium = "FORCEPREMIUM".equals(code) ? raw.get(code) : round(raw.get(code) * factor);
            if ("FORCEPREMIUM".equals(code)) {
                ci += premium;
            } else {
                bi += premium;
            }
            JSONObject def = data.find("coverages", "coverageCode", code);
            String name = c.getString("coverageName") == null || c.getString("coverageName").isEmpty()
                    ? def.getString("coverageName") : c.getString("coverageName");
            priced.add(coverage(def, name, c.getString("insuredAmount"), CoreCodes.money(premium),
                    c.getString("flag")));
        }
        double tax = ci > 0 ? tax(model.getString("engineDesc")) : 0;
        double feerate = insurer.getDoubleValue("feerate");
        JSONObject q = new JSONObject();
        q.put("biPremium", CoreCodes.money(bi));
        q.put("ciPremium", CoreCodes.money(ci));
        q.put("carshipTax", CoreCodes.money(tax));
        q.put("sumFee", CoreCodes.money(round(bi + ci + tax)));
        q.put("integral", CoreCodes.money(round(bi * feerate)));
        q.put("feerate", Math.round(feerate * 100) + "%");
        q.put("coverageList", priced);
        return q;
    }

    /** Vehicle and vessel tax a year by the displacement in engineDesc ("1.6L", "2.0T"). */
    static double tax(String engineDesc) {
        String litres = engineDesc == null ? "" : engineDesc.replaceAll("[^0-9.]", "");
        double l = litres.isEmpty() ? 0 : Double.parseDouble(litres);
        double[] upTo = {1.0, 1.6, 2.0, 2.5, 3.0, 4.0};
        double[] yuan = {180, 360, 420, 720, 1800, 3000};
        for (int i = 0; i < upTo.length; i++) {
            if (l <= upTo[i]) {
                return yuan[i];
            }
        }
        return 4500;
    }

    /** A new quoted order (ordertype 1) of a user for a priced car. */
    private JSONObject order(String userid, JSONObject insurer, JSONObject car, JSONObject person, JSONObject q,
                             String bi, String ci) {
        JSONObject o = new JSONObject();
        o.put("userid", userid);
        o.put("policyNo", data.newId("CX"));
        o.put("bizID", data.newId("BZ"));
        o.put("thpBizID", data.newId("TH"));
        o.put("channelCode", insurer.getString("channelCode"));
        o.put("insurerCode", insurer.getString("insurerCode"));
        o.put("insurername", insurer.getString("insurerName"));
        o.put("insurerPicurl", insurer.getString("insurerPic"));
        o.put("ordertype", "1");
        o.put("createdate", LocalDate.now().toString());
        o.put("errormsg", "");
        o.put("payLink", "");
        for (String k : new String[]{"ownerName", "ownerID", "ownerMobile", "insuredName", "insuredID",
                "insuredMobile"}) {
            o.put(k, arg(person, k));
        }
        o.put("carInfo", car);
        boolean priced = !q.containsKey("msg");
        o.put("coverageInfo", priced ? q.getJSONArray("coverageList") : new JSONArray());
        o.put("biPremium", priced ? q.getString("biPremium") : "0.00");
        o.put("ciPremium", priced ? q.getString("ciPremium") : "0.00");
        o.put("carshipTax", priced ? q.getString("carshipTax") : "0.00");
        o.put("payMoney", priced ? q.getString("sumFee") : "0.00");
        o.put("integral", priced ? q.getString("integral") : "0.00");
        o.put("biBeginDate", bi);
        o.put("ciBeginDate", ci);
        o.put("biDate", period(bi));
        o.put("ciDate", period(ci));
        o.put("duration", period(bi));
        o.put("spagreeInfo", new JSONArray());
        return o;
    }

    /** Puts the user's default delivery address, if any, on the order. */
    private void deliverTo(JSONObject o, String userid) {
        for (JSONObject adr : data.where("addresses", "userid", userid)) {
            if ("Y".equals(adr.getString("isDefault"))) {
                for (String k : new String[]{"addresseeName", "addresseeMobile", "addresseeDetails", "addresseeCity",
                        "addresseeProvince", "addresseeCounty", "policyEmail"}) {
                    o.put(k, adr.getString(k));
                }
                o.put("addrCityName", adr.getString("cityName"));
                o.put("addrProvinceName", adr.getString("provinceName"));
            }
        }
    }

    private static String period(String begin) {
        return begin + "至" + LocalDate.parse(begin).plusYears(1).minusDays(1);
    }

    private void underwritten(JSONObject o) {
        String no = o.getString("policyNo").replaceAll("\\D", "");
        o.put("ordertype", "5");
        o.put("biProposalNo", o.getDoubleValue("biPremium") > 0 ? "TDAA" + no : "");
        o.put("ciProposalNo", o.getDoubleValue("ciPremium") > 0 ? "TDZA" + no : "");
        o.put("payLink", "carpay/" + o.getString("policyNo") + ".html");
    }

    /** ordertype as shown: an issued order (7) is 8 from its start and 9 after its end. */
    private static String type(JSONObject o) {
        String type = o.getString("ordertype");
        if (!"7".equals(type)) {
            return type;
        }
        LocalDate begin = LocalDate.parse(o.getString("biBeginDate"));
        LocalDate today = LocalDate.now();
        return today.isBefore(begin) ? "7" : today.isAfter(begin.plusYears(1).minusDays(1)) ? "9" : "8";
    }

    private JSONObject order(JSONObject req) {
        JSONObject o = data.find("carorders", "policyNo", arg(req, "policyNo"));
        return o != null && arg(req, "userid").equals(o.getString("userid")) ? o : null;
    }

    private JSONObject session(JSONObject req) {
        JSONObject s = data.find("carsessions", "responseNo", arg(req, "responseNo"));
        return s != null && arg(req, "userid").equals(s.getString("userid")) ? s : null;
    }

    /** The app's Carinfo of a model with the car's own numbers and dates from car. */
    private static JSONObject carinfo(JSONObject model, JSONObject car, String responseNo) {
        JSONObject c = new JSONObject();
        for (String k : new String[]{"brandCode", "brandName", "familyName", "standardName", "parentVehName",
                "gearboxType", "engineDesc", "seat", "price", "purchasePrice", "purchasePriceTax",
                "importFlag", "remark"}) {
            c.put(k, model.getString(k));
        }
        // The app's Carinfo reads the new-car price as nnewCarPrice.
        c.put("nnewCarPrice", model.getString("newCarPrice"));
        c.put("modelCode", model.getString("brandCode"));
        for (String k : new String[]{"licenseNo", "frameNo", "engineNo", "firstRegisterDate", "isTrans", "transDate"}) {
            c.put(k, arg(car, k));
        }
        c.put("isTrans", "1".equals(c.getString("isTrans")) ? "1" : "0");
        c.put("registerDate", c.getString("firstRegisterDate"));
        c.put("isok", arg(car, "isok").isEmpty() ? "Y" : arg(car, "isok"));
        c.put("responseNo", responseNo);
        return c;
    }

    private JSONArray defaultCoverages() {
        JSONArray list = new JSONArray();
        for (JSONObject c : data.where("coverages", "isdefault", "Y")) {
            list.add(coverage(c, c.getString("coverageName"), c.getString("amount"), "", ""));
        }
        return list;
    }

    private static boolean blank(JSONObject req, String... keys) {
        for (String k : keys) {
            if (arg(req, k).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject coverage(JSONObject def, String name, String amount, String premium, String flag) {
        JSONObject c = new JSONObject();
        c.put("coverageCode", def.getString("coverageCode"));
        c.put("coverageName", name);
        c.put("shortName", def.getString("shortName"));
        c.put("insuredAmount", amount);
        c.put("insuredPremium", premium);
        c.put("flag", flag == null ? "" : flag);
        return c;
    }

    /** Birth date in an 18-digit id-card number, or null. */
    static LocalDate born(String id) {
        try {
            return id.length() == 18 ? LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * Turns the seed orders of car.json (plate, insurer, ordertype and day offsets from today:
     * createdays, begindays) into full orders once after each reset, priced like carin-03. Those
     * past payment (6 and up, 11 too) keep no pay link: carin-05 issues a fresh one.
     */
    private void seed() {
        JSONObject mark = data.object("carorders-seeded");
        if (mark.containsKey("done")) {
            return;
        }
        mark.put("done", true);
        JSONArray table = data.table("carorders");
        for (int i = 0; i < table.size(); i++) {
            JSONObject s = table.getJSONObject(i);
            if (!s.containsKey("createdays")) {
                continue;
            }
            JSONObject plate = data.find("plates", "licenseNo", s.getString("licenseNo"));
            JSONObject model = data.find("carmodels", "brandCode", plate.getJSONArray("models").getString(0));
            JSONObject insurer = data.find("insurers", "insurerCode", s.getString("insurerCode"));
            JSONObject person = new JSONObject();
            for (String k : new String[]{"Name", "ID", "Mobile"}) {
                person.put("owner" + k, plate.getString("owner" + k));
                person.put("insured" + k, plate.getString("owner" + k));
            }
            String begin = LocalDate.now().plusDays(s.getIntValue("begindays")).toString();
            JSONObject q = quote(insurer.getString("insurerCode"), model, plate.getString("firstRegisterDate"),
                    defaultCoverages());
            JSONObject o = order(s.getString("userid"), insurer, carinfo(model, plate, ""), person, q, begin, begin);
            o.put("flowid", data.newId("F"));
            o.put("cityName", s.getString("cityName"));
            o.put("createdate", LocalDate.now().plusDays(s.getIntValue("createdays")).toString());
            o.put("errormsg", s.getString("errormsg") == null ? "" : s.getString("errormsg"));
            String type = s.getString("ordertype");
            deliverTo(o, s.getString("userid"));
            if (Integer.parseInt(type) >= 5) {
                underwritten(o);
            }
            if (Integer.parseInt(type) >= 6) {
                o.put("payLink", "");
            }
            if ("7".equals(type) || "10".equals(type)) {
                String no = o.getString("policyNo").replaceAll("\\D", "");
                o.put("biPolicyNo", "PDAA" + no);
                o.put("ciPolicyNo", "PDZA" + no);
            }
            o.put("ordertype", type);
            table.set(i, o);
        }
    }
}
