/*
 * Part of the backend stand-in (see BackendServer): the member API (hosts api.backend.example and
 * api.carsafe.example, same paths) and the verify/SMS service (api.verify.example,
 * api.smsgate.example, api.service.example). Replies are JSON objects with an int "code":
 * 1 = success with "data", 0 = error with "message" (the app toasts it), 250 = login expired
 * (no or unknown "sid" header); a few paths use the other codes their callers test for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.array;
import static backend.BackendServer.date;
import static backend.BackendServer.newId;
import static backend.BackendServer.obj;
import static backend.BackendServer.str;
import static backend.BackendServer.token;

class MemberApi {

    interface MemberRoute {
        JsonObject handle(BackendServer.Req r, Member m) throws Exception;
    }

    /** A member with everything stored for it. */
    static final class Member {
        /** id, name, idNumber, mobilephone, images, ryToken, password (as the app sent it: MD5). */
        final JsonObject info = new JsonObject();
        String unionId;
        final List<JsonObject> links = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> cars = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> reminders = new ArrayList<>();
        /** Driving records by day (yyyy-MM-dd), filled through setDriveDay. */
        final Map<String, JsonObject> days = new HashMap<>();
        /** Bound car box {carNo, number}, its SIM and the running help request, or null. */
        JsonObject device, sim, help;
        boolean signedIn;
    }

    /** A verify session (sid): its image captcha, the phone an SMS code went to and whether it was checked. */
    static final class Verify {
        String phone, sms;
        int sent;
        boolean verified;
    }

    private final BackendServer server;
    private final Map<String, Member> byPhone = new HashMap<>();
    private final Map<String, Member> bySid = new HashMap<>();
    private final Map<String, Verify> verifies = new HashMap<>();
    /** The box products offered for sale (orders/hzproduct). */
    private final JsonArray products = new JsonArray();

    MemberApi(BackendServer server) {
        this.server = server;
        products.add(obj("id", "1", "name", "车载盒子"));
    }

    static JsonObject ok(Object data) {
        return obj("code", 1, "message", "成功", "data", data);
    }

    static JsonObject fail(String message) {
        return obj("code", 0, "message", message);
    }

    static JsonObject answer(int code, String message) {
        return obj("code", code, "message", message);
    }

    private void auth(String path, MemberRoute route) {
        server.route(path, r -> {
            Member m = bySid.get(r.header("sid"));
            return m == null ? answer(250, "登录已失效，请重新登录") : route.handle(r, m);
        });
    }

    /** The member's fields as the login callers read them, with a new session id. */
    private JsonObject login(Member m) {
        String sid = token();
        bySid.put(sid, m);
        JsonObject data = m.info.deepCopy();
        data.addProperty("sid", sid);
        return ok(data);
    }

    private Member newMember(String phone, String password) {
        Member m = new Member();
        m.info.addProperty("id", newId());
        m.info.addProperty("name", "");
        m.info.addProperty("idNumber", "");
        m.info.addProperty("mobilephone", phone);
        m.info.addProperty("images", "");
        m.info.addProperty("ryToken", "ry" + token());
        m.info.addProperty("password", password);
        byPhone.put(phone, m);
        return m;
    }

    private boolean verified(String sid, String phone) {
        Verify v = verifies.get(sid);
        return v != null && v.verified && phone.equals(v.phone);
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject findOrder(String id) {
        for (Member m : byPhone.values()) {
            JsonObject o = find(m.orders, id);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject today(Member m) {
        JsonObject d = m.days.get(date(System.currentTimeMillis()));
        if (d == null) {
            d = obj("time", 0, "mileage", "0.00", "speedMax", "0", "speedAvg", "0", "nowTime", date(System.currentTimeMillis()));
        }
        JsonObject out = d.deepCopy();
        out.addProperty("signin", m.signedIn);
        out.addProperty("exchange", false);
        return out;
    }

    private static void copy(BackendServer.Req r, JsonObject to, String... names) {
        for (String n : names) {
            if (r.params.containsKey(n)) {
                to.addProperty(n, r.p(n));
            }
        }
    }

    private JsonObject newOrder(Member m, String type, String productName, String premium) {
        JsonObject o = obj("id", newId(), "type", type, "orderNo", "NO" + System.currentTimeMillis() + newId(),
                "productName", productName, "status", "DZF", "premium", premium,
                "createTime", obj("time", System.currentTimeMillis()),
                "additionalJson", obj("platform", "", "payTime", "", "member", obj("mobilephone", str(m.info, "mobilephone"))));
        m.orders.add(o);
        return o;
    }

    /** The app reads address status "0" as the default address and "1" as any other. */
    private static void makeDefault(Member m, JsonObject a) {
        for (JsonObject o : m.addresses) {
            o.addProperty("status", o == a ? "0" : "1");
        }
    }

    private static JsonObject simInfo(Member m) {
        return obj("sim", m.sim, "liuliang", obj("resdata", obj("flowcount", str(m.sim, "flowcount"))));
    }

    void register() {
        // ---- verify service: sid, image captcha, SMS codes ----
        server.route("/verify/sid", r -> {
            String sid = token();
            verifies.put(sid, new Verify());
            return ok(obj("sid", sid));
        });
        server.route("/verify/img", r -> server.newCaptcha(r.p("sid")));
        server.route("/verify/sms", r -> {
            Verify v = verifies.get(r.p("sid"));
            String phone = r.p("phone");
            if (v == null) {
                return fail("验证会话已失效，请重试");
            }
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号码有误");
            }
            // A resend on the same sid, or any typed image code, needs the image captcha.
            if (v.sent > 0 || !r.p("code").isEmpty()) {
                String captcha = server.captchas.remove(r.p("sid"));
                if (captcha == null || !captcha.equals(r.p("code"))) {
                    return answer(-1, "请输入图片验证码");
                }
            }
            v.phone = phone;
            v.sms = server.sendCode(phone);
            v.verified = false;
            v.sent++;
            return ok(null);
        });
        server.route("/verify/checksmscode", r -> {
            Verify v = verifies.get(r.p("sid"));
            if (v == null || v.sms == null || !r.p("phone").equals(v.phone) || !r.p("code").equals(v.sms)) {
                return fail("验证码错误");
            }
            v.verified = true;
            return ok(null);
        });

        // ---- members ----
        server.route("/v1/member/reg", r -> {
            String phone = r.p("mobilephone");
            if (!verified(r.p("verifySid"), phone)) {
                return fail("请先验证手机号");
            }
            if (byPhone.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            return login(newMember(phone, r.p("password")));
        });
        server.route("/v1/member/login", r -> {
            Member m = byPhone.get(r.p("mobilephone"));
            if (m == null) {
                return fail("该用户不存在");
            }
            return str(m.info, "password").equals(r.p("password")) ? login(m) : fail("密码错误");
        });
        server.route("/v1/member/updatepwd", r -> {
            Member m = byPhone.get(r.p("phone"));
            // A phone verified by SMS, or the member's own login session.
            if (!verified(r.p("verifySid"), r.p("phone")) && (m == null || bySid.get(r.p("verifySid")) != m)) {
                return fail("请先验证手机号");
            }
            if (m == null) {
                return fail("该用户不存在");
            }
            m.info.addProperty("password", r.p("newPwd"));
            return login(m);
        });
        server.route("/v1/member/wxlogin", r -> {
            for (Member m : byPhone.values()) {
                if (!r.p("wxToken").isEmpty() && r.p("wxToken").equals(m.unionId)) {
                    return login(m);
                }
            }
            return answer(2, "该微信未绑定手机号");
        });
        server.route("/v1/member/wxreg", r -> {
            String phone = r.p("mobilephone");
            if (!verified(r.p("verifySid"), phone)) {
                return fail("请先验证手机号");
            }
            Member m = byPhone.get(phone);
            if (m == null) {
                m = newMember(phone, r.p("password"));
            }
            m.unionId = r.p("wxToken");
            return login(m);
        });
        server.route("/v1/member/relieve", r -> {
            Member m = byPhone.get(r.p("mobilephone"));
            if (m == null) {
                return fail("该用户不存在");
            }
            m.unionId = null;
            return ok(null);
        });
        auth("/v1/member/updatename", (r, m) -> {
            m.info.addProperty("name", r.p("newName"));
            return ok(null);
        });
        auth("/v1/member/select", (r, m) -> ok(m.info));
        auth("/v1/member/gettoken", (r, m) -> ok(obj("rytoken", str(m.info, "ryToken"))));
        auth("/v1/member/imagesave", (r, m) -> {
            String url = "http://static.carsafe.example/app/member/" + server.keepFile(r.uploads.get("upload"));
            m.info.addProperty("images", url);
            return ok(url);
        });
        auth("/v1/feedback/create", (r, m) -> {
            m.feedback.add(obj("content", r.p("content"), "createTime", obj("time", System.currentTimeMillis())));
            return ok(null);
        });
        server.route("/v1/version", r -> ok(obj("version", r.p("version"), "isUpdate", false)));

        // ---- emergency contacts ----
        auth("/v2/linkman/create", (r, m) -> {
            String phone = r.p("linkMobilephone");
            for (JsonObject l : m.links) {
                if (str(l, "mobilephone").equals(phone)) {
                    return fail("该联系人已存在");
                }
            }
            JsonObject l = obj("id", newId(), "name", r.p("linkName"), "mobilephone", phone,
                    "userId", str(m.info, "id"), "images", "");
            m.links.add(l);
            return ok(l);
        });
        auth("/v2/linkman/select", (r, m) -> m.links.isEmpty() ? answer(2, "暂无联系人") : ok(array(m.links)));
        auth("/v2/linkman/all", (r, m) -> ok(array(m.links)));
        auth("/v1/linkman/update", (r, m) -> {
            JsonObject l = find(m.links, r.p("id"));
            if (l == null) {
                return fail("联系人不存在");
            }
            copy(r, l, "name", "mobilephone");
            return ok(l);
        });
        auth("/v1/linkman/delete", (r, m) -> m.links.remove(find(m.links, r.p("linkmanId"))) ? ok(null) : fail("联系人不存在"));
        auth("/v1/linkman/imagesave", (r, m) -> {
            JsonObject l = find(m.links, r.p("linkmanId"));
            if (l == null) {
                return fail("联系人不存在");
            }
            String url = "http://static.carsafe.example/app/member/" + server.keepFile(r.uploads.get("upload"));
            l.addProperty("images", url);
            return ok(url);
        });

        // ---- help requests ----
        auth("/v2/help/create", (r, m) -> {
            m.help = obj("id", newId(), "type", r.p("type"), "seat", r.p("seat"), "guaranteeTime", r.p("guaranteeTime"),
                    "createTime", obj("time", System.currentTimeMillis()));
            return ok(m.help.get("id"));
        });
        auth("/v1/help/dsqzupdate", (r, m) -> {
            if (m.help == null) {
                return fail("没有进行中的求助");
            }
            m.help.addProperty("seat", r.p("seat"));
            return ok(null);
        });
        for (String end : new String[]{"/v2/help/cancel", "/v1/help/sendmsg"}) {
            auth(end, (r, m) -> {
                m.help = null;
                return ok(null);
            });
        }
        auth("/v1/help/activity", (r, m) -> ok(m.help));

        // ---- addresses ----
        auth("/v1/address/all", (r, m) -> ok(array(m.addresses)));
        auth("/v1/address/add", (r, m) -> {
            JsonObject a = obj("id", newId(), "status", "1");
            copy(r, a, "name", "mobilephone", "provinceName", "cityName", "countyName", "full", "status");
            m.addresses.add(a);
            if ("0".equals(str(a, "status"))) {
                makeDefault(m, a);
            }
            return ok(a);
        });
        auth("/v1/address/update", (r, m) -> {
            JsonObject a = find(m.addresses, r.p("id"));
            if (a == null) {
                return fail("地址不存在");
            }
            copy(r, a, "name", "mobilephone", "provinceName", "cityName", "countyName", "full", "status");
            if ("0".equals(str(a, "status"))) {
                makeDefault(m, a);
            }
            return ok(a);
        });
        auth("/v1/address/delete", (r, m) -> m.addresses.remove(find(m.addresses, r.p("addressId"))) ? ok(null) : fail("地址不存在"));
        auth("/v1/address/updatedefault", (r, m) -> {
            JsonObject a = find(m.addresses, r.p("addressId"));
            if (a == null) {
                return fail("地址不存在");
            }
            makeDefault(m, a);
            return ok(null);
        });
        auth("/v1/address/default", (r, m) -> {
            for (JsonObject o : m.addresses) {
                if ("0".equals(str(o, "status"))) {
                    return ok(o);
                }
            }
            return answer(2, "暂无默认地址");
        });

        // ---- car box, SIM data and driving data ----
        auth("/v1/device/bound", (r, m) -> {
            if (r.p("number").isEmpty() || r.p("carNo").isEmpty()) {
                return fail("请输入设备号和车牌号");
            }
            m.device = obj("carNo", r.p("carNo"), "number", r.p("number"), "bindTime", obj("time", System.currentTimeMillis()));
            m.sim = obj("id", newId(), "number", r.p("number"), "packageNumber", "0", "flowcount", "0");
            return ok(today(m));
        });
        auth("/v1/tianyi/drivedaynew", (r, m) -> m.device == null ? answer(3, "您还未绑定设备") : ok(today(m)));
        auth("/v1/tianyi/driveweek", (r, m) -> {
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject d : m.days.values()) {
                String day = str(d, "nowTime");
                if (day.compareTo(r.p("startDate")) >= 0 && day.compareTo(r.p("endDate")) <= 0) {
                    days.add(d);
                }
            }
            days.sort((a, b) -> str(a, "nowTime").compareTo(str(b, "nowTime")));
            return ok(array(days));
        });
        auth("/v1/tianyi/signin", (r, m) -> {
            m.signedIn = true;
            return ok(null);
        });
        auth("/v1/tianyi/corpinfo", (r, m) -> ok(m.device));
        auth("/v1/car/selectall", (r, m) -> m.device == null ? answer(2, "暂无车辆") : ok(m.device));
        for (String sim : new String[]{"/v1/car/hzselect", "/v1/sim/index"}) {
            auth(sim, (r, m) -> m.device == null ? answer(2, "您还未绑定设备") : ok(simInfo(m)));
        }
        auth("/v1/sim/exchange", (r, m) -> ok(array(new ArrayList<JsonObject>())));
        auth("/v1/orders/gift", (r, m) -> ok(null));

        // ---- messages ----
        auth("/v1/message/all", (r, m) -> ok(array(m.messages)));
        auth("/v1/message/allread", (r, m) -> {
            int unread = 0;
            for (JsonObject o : m.messages) {
                unread += "WDQ".equals(str(o, "isread")) ? 1 : 0;
            }
            return ok(unread);
        });
        auth("/v1/message/read", (r, m) -> {
            JsonObject o = find(m.messages, r.p("id"));
            if (o == null) {
                return fail("消息不存在");
            }
            o.addProperty("isread", "YDQ");
            return ok(null);
        });

        // ---- orders and payment ----
        auth("/v1/orders/hzproduct", (r, m) -> ok(products));
        auth("/v1/orders/sbcreate", (r, m) -> {
            for (JsonObject o : m.orders) {
                if ("4".equals(str(o, "type")) && !"FQ".equals(str(o, "status"))) {
                    return fail("您已购买过盒子，请勿重复购买。");
                }
            }
            JsonObject address = find(m.addresses, r.p("addressId"));
            if (address == null) {
                return fail("请选择收货地址");
            }
            JsonObject o = newOrder(m, "4", r.p("productName"), r.p("premium"));
            copy(r, o, "sendInvoice", "invoiceHead", "source");
            o.getAsJsonObject("additionalJson").add("address", address.deepCopy());
            return ok(o.get("id"));
        });
        auth("/v1/orders/llcreate", (r, m) -> {
            JsonObject o = newOrder(m, "5", r.p("productName"), r.p("premium"));
            copy(r, o, "simId", "simData", "source");
            o.addProperty("simNo", m.sim == null ? "" : str(m.sim, "number"));
            o.add("payTime", obj("time", ""));
            return ok(o.get("id"));
        });
        auth("/v1/orders/list", (r, m) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : m.orders) {
                if (str(o, "type").equals(r.p("type"))) {
                    list.add(0, o);
                }
            }
            return ok(array(list));
        });
        auth("/v1/orders/detail", (r, m) -> {
            JsonObject o = find(m.orders, r.p("id"));
            return o == null ? fail("订单不存在") : ok(o);
        });
        auth("/pay/prepay", (r, m) -> {
            JsonObject o = find(m.orders, r.p("orderId"));
            if (o == null) {
                return fail("订单不存在");
            }
            o.getAsJsonObject("additionalJson").addProperty("platform", "7".equals(r.p("payPlatform")) ? "WEIXIN" : "ALIPAY");
            if ("7".equals(r.p("payPlatform"))) {
                return ok(obj("appid", "wx-standin", "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", token(), "noncestr", token(), "partnerid", "standin", "prepayid", "prepay" + str(o, "id"),
                        "package", "Sign=WXPay"));
            }
            return ok("out_trade_no=" + str(o, "orderNo") + "&total_fee=" + str(o, "premium") + "&subject=" + str(o, "productName"));
        });

        // ---- insurance ----
        auth("/v1/insure/selectoffer", (r, m) -> {
            JsonObject car = null;
            for (JsonObject c : m.cars) {
                if (str(c, "carno").equals(r.p("carno"))) {
                    car = c;
                }
            }
            if (car == null) {
                car = obj("id", newId(), "userId", str(m.info, "id"), "carName", "", "classno", "", "engineno", "", "registerTime", "");
                m.cars.add(car);
            }
            copy(r, car, "carno", "city", "ownerName", "ownerIdNumber");
            return ok(car);
        });
        auth("/v1/insure/updatecar", (r, m) -> {
            JsonObject car = find(m.cars, r.p("id"));
            if (car == null) {
                return fail("车辆不存在");
            }
            copy(r, car, "carno", "ownerName", "carName", "classno", "engineno", "registerTime");
            return ok(car);
        });
        auth("/v1/insure/create", (r, m) -> {
            // The covers the member chose (check "1"): the quote detail lists each one it gets as taken.
            JsonArray items = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.p("guaranteeJson").isEmpty() ? "[]" : r.p("guaranteeJson")).getAsJsonArray()) {
                if ("1".equals(str(e.getAsJsonObject(), "check"))) {
                    items.add(e);
                }
            }
            JsonObject o = newOrder(m, "6", "车险", "");
            o.addProperty("status", "DBJ");
            o.addProperty("companyName", "");
            copy(r, o, "province", "city", "source");
            JsonObject car = obj();
            copy(r, car, "carno", "ownerName", "ownerIdNumber", "carName", "classno", "engineno", "registerTime");
            o.getAsJsonObject("additionalJson").add("car", car);
            o.add("guarantee", items);
            return ok(o.get("id"));
        });
        auth("/v1/insure/cxselect", (r, m) -> {
            JsonObject o = find(m.orders, r.p("id"));
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject data = obj("orders", o, "policy", obj("additionalJsons", o.get("guarantee")));
            JsonElement address = o.getAsJsonObject("additionalJson").get("address");
            if (address != null) {
                data.add("address", address);
            }
            return ok(data);
        });
        auth("/v1/orders/tbcreate", (r, m) -> {
            JsonObject o = find(m.orders, r.p("id"));
            JsonObject address = find(m.addresses, r.p("addressId"));
            if (o == null || address == null) {
                return fail(o == null ? "订单不存在" : "请选择收货地址");
            }
            o.getAsJsonObject("additionalJson").add("address", address.deepCopy());
            o.addProperty("idCard", r.p("idCard"));
            return ok(o.get("id"));
        });
        auth("/v1/orders/subscribe", (r, m) -> {
            m.reminders.add(obj("carno", r.p("carno"), "ownerName", r.p("ownerName"), "expireTime", r.p("expireTime")));
            return ok(null);
        });
    }

    // ---- calls for tests (through BackendServer) ----

    void setDriveDay(String phone, long timeMs, String mileage, String speedMax, String speedAvg) {
        Member m = byPhone.get(phone);
        if (m == null) {
            throw new IllegalStateException("no member " + phone);
        }
        String day = date(System.currentTimeMillis());
        m.days.put(day, obj("time", timeMs, "mileage", mileage, "speedMax", speedMax, "speedAvg", speedAvg, "nowTime", day));
    }

    void quoteInsurance(String orderId, String companyName, String premium) {
        JsonObject o = findOrder(orderId);
        if (o == null) {
            throw new IllegalStateException("no order " + orderId);
        }
        o.addProperty("companyName", companyName);
        o.addProperty("premium", premium);
        o.addProperty("status", "DZF");
        for (Member m : byPhone.values()) {
            if (m.orders.contains(o)) {
                m.messages.add(0, obj("id", newId(), "title", "车险报价", "content", companyName + "报价：" + premium + "元",
                        "isread", "WDQ", "relationId", orderId, "flage", "false", "createTime", obj("time", System.currentTimeMillis())));
            }
        }
    }

    void setOrderStatus(String orderId, String status) {
        JsonObject o = findOrder(orderId);
        if (o == null) {
            throw new IllegalStateException("no order " + orderId);
        }
        o.addProperty("status", status);
        if ("YZF".equals(status)) {
            o.getAsJsonObject("additionalJson").addProperty("payTime", String.valueOf(System.currentTimeMillis()));
            o.add("payTime", obj("time", System.currentTimeMillis()));
        }
    }
}
