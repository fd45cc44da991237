/*
 * Part of the backend stand-in (see BackendServer): the loan module's API (UrlConstant's
 * BASE_URL and BASE_UPLOAD_URL paths). Replies are BaseDto JSON {code, info, response}:
 * 10000 = success, 10401 = login expired, 10001 = error shown to the user. Request bodies carry a
 * form field "json" with the app's RRCrypto AES text (AES/ECB/PKCS5Padding, key = the key string's
 * UTF-8 bytes zero-padded or cut to 16, Base64); it is opened with each key string the app uses
 * until it parses as JSON. The customer is found by the session cookie set at login/register, or
 * else by the device "uuid" header of that login.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static backend.BackendServer.array;
import static backend.BackendServer.date;
import static backend.BackendServer.newId;
import static backend.BackendServer.obj;
import static backend.BackendServer.str;
import static backend.BackendServer.token;

class LoanApi {

    /** The key strings the app passes to RRCrypto.encryptAES. */
    private static final String[] KEYS = {"YOUR_AES_KEY_16B", "YOUR_AES_KEY", "AES_KEY_PLACEHOLDER", "AES_KEY_16_CHARS",
            "AES_KEY_16_BYTES", "REPLACE_WITH_KEY", "YOUR_16B_AES_KEY", "YOUR_AES_KEY_HERE", "PLACEHOLDER_KEY_"};
    /** The brand icons the app has (assets/car_icon/b1.jpg .. b12.jpg). */
    private static final int CAR_ICONS = 12;
    private static final List<String> CLOSED = Arrays.asList("Canceled", "AuditRejected", "Payoff", "LeaseDone");

    interface CustomerRoute {
        JsonElement handle(BackendServer.Req r, JsonObject json, Customer c) throws Exception;
    }

    interface BorrowRoute {
        JsonElement handle(BackendServer.Req r, JsonObject json, Customer c, Borrow b) throws Exception;
    }

    /** A loan customer and the profile sections of UserAllInfo, as the app sent them. */
    static final class Customer {
        String cid, phone, password, unionId, email;
        boolean emailVerified;
        JsonObject customInfo, jobInfo, contactInfo, bankcardInfo, photos, carrierOperatorInfo;
        final List<Borrow> borrows = new ArrayList<>();
        final List<JsonObject> morePhotos = new ArrayList<>();
    }

    /** One application: bid (or fid for a new-car lease), its audit data and repayment plan. */
    static final class Borrow {
        String id, loanType, state = "Auditing", auditMsg = "";
        long created = System.currentTimeMillis();
        final JsonObject audit = new JsonObject();
        final List<JsonObject> plans = new ArrayList<>();
    }

    private final BackendServer server;
    private final Map<String, Customer> byPhone = new HashMap<>();
    private final Map<String, Customer> bySession = new HashMap<>();
    private final Map<String, Customer> byDevice = new HashMap<>();
    /** Company settings and lists the app shows; kept here, changed by no route. */
    private final JsonObject config = obj(
            "common", obj("avgLoanWaitValue", "1", "avgLoanWaitUnit", "D", "serviceTel", "400-000-0000", "paperMaterialsForLoan", "身份证、驾驶证、行驶证、机动车登记证书"),
            "repaymentCalculateParams", obj("limit", "0", "ratePerDay", "0", "feeRateWhenMoreThanLimit", "0", "feeWhenLessThanLimit", "0"));
    private final JsonArray banners = new JsonArray();
    private final JsonArray stores = new JsonArray();
    private final JsonArray bankLimits = new JsonArray();
    private final List<JsonObject> companies = new ArrayList<>();
    /** The car catalogue: one row per model with its brand and series. */
    private final List<JsonObject> cars = new ArrayList<>();
    /** The last report (opened "json" field) per path. */
    final Map<String, JsonObject> reports = new HashMap<>();

    LoanApi(BackendServer server) {
        this.server = server;
    }

    static JsonObject ok(Object response) {
        return obj("code", 10000, "info", "成功", "response", response);
    }

    static JsonObject fail(String info) {
        return obj("code", 10001, "info", info, "response", null);
    }

    /** The "json" form field, opened with the app's keys (or taken as is when it is plain JSON). */
    static JsonObject json(BackendServer.Req r) {
        String text = r.p("json");
        if (text.isEmpty()) {
            return new JsonObject();
        }
        if (text.trim().startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        for (String key : KEYS) {
            try {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
                String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
                JsonElement e = JsonParser.parseString(plain);
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (Exception wrongKey) {
                // try the next key
            }
        }
        return new JsonObject();
    }

    private void open(String path, CustomerRoute route) {
        server.route(path, r -> route.handle(r, json(r), null));
    }

    private void auth(String path, CustomerRoute route) {
        server.route(path, r -> {
            Customer c = bySession.get(r.cookie("LSID"));
            if (c == null) {
                c = byDevice.get(r.header("uuid"));
            }
            return c == null ? obj("code", 10401, "info", "登录已失效，请重新登录", "response", null) : route.handle(r, json(r), c);
        });
    }

    /** Starts a session for the customer (cookie and device) and answers its UserAllInfo. */
    private JsonObject login(BackendServer.Req r, Customer c) {
        String session = token();
        bySession.put(session, c);
        if (!r.header("uuid").isEmpty()) {
            byDevice.put(r.header("uuid"), c);
        }
        r.ex.getResponseHeaders().add("Set-Cookie", "LSID=" + session + "; Path=/");
        return ok(userAllInfo(c));
    }

    private JsonObject userAllInfo(Customer c) {
        return obj("cid", c.cid, "phone", c.phone, "email", c.email, "emailVerified", c.emailVerified,
                "customInfo", c.customInfo, "jobInfo", c.jobInfo, "contactInfo", c.contactInfo, "bankcardInfo", c.bankcardInfo,
                "photos", c.photos, "carrierOperatorInfo", c.carrierOperatorInfo, "getBankDto", bank(c));
    }

    private static JsonObject bank(Customer c) {
        if (c.bankcardInfo == null) {
            return null;
        }
        String num = str(c.bankcardInfo, "bankNum");
        if (num.length() > 9) {
            StringBuilder sb = new StringBuilder(num.substring(0, 5));
            for (int i = 0; i < num.length() - 9; i++) {
                sb.append('*');
            }
            num = sb.append(num.substring(num.length() - 4)).toString();
        }
        return obj("bankName", str(c.bankcardInfo, "bankName"), "bankNum", num,
                "verified", c.bankcardInfo.has("verified") && c.bankcardInfo.get("verified").getAsBoolean());
    }

    private static Borrow current(Customer c) {
        for (int i = c.borrows.size() - 1; i >= 0; i--) {
            if (!CLOSED.contains(c.borrows.get(i).state)) {
                return c.borrows.get(i);
            }
        }
        return null;
    }

    /** Routes on one borrow: the one named by bid/borrowId/financeleaseId, else the current one. */
    private void borrow(String path, BorrowRoute route) {
        auth(path, (r, json, c) -> {
            String id = str(json, "bid") + r.p("bid") + r.p("borrowId") + r.p("financeleaseId");
            Borrow found = current(c);
            for (Borrow b : c.borrows) {
                found = b.id.equals(id) ? b : found;
            }
            return found == null ? fail("没有进行中的借款") : route.handle(r, json, c, found);
        });
    }

    private static int number(String s, int otherwise) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Records a new application with an even repayment plan over its months (interest is not rebuilt). */
    private Borrow apply(Customer c, String loanType, int amount, int months, String carName, String plate, String reason) {
        Borrow b = new Borrow();
        b.id = newId();
        b.loanType = loanType;
        months = Math.max(1, months);
        JsonObject a = b.audit;
        a.addProperty("amount", amount);
        a.addProperty("month", months);
        a.addProperty("loanType", loanType);
        a.addProperty("carName", carName);
        a.addProperty("carPlateNumber", plate);
        a.addProperty("reason", reason);
        a.addProperty("borrowTime", date(b.created));
        for (String empty : new String[]{"innerColor", "outerColor", "interestType", "regularRateMonthly", "saleId", "saleName",
                "salePhone", "storeName", "storePhone", "openTime", "closeTime"}) {
            a.addProperty(empty, "");
        }
        Calendar due = Calendar.getInstance();
        long cents = amount * 100L;
        for (int term = 1; term <= months; term++) {
            due.add(Calendar.MONTH, 1);
            long part = term < months ? cents / months : cents - cents / months * (months - 1);
            String money = String.format("%d.%02d", part / 100, part % 100);
            b.plans.add(obj("repaymentPlanId", b.id + "-" + term, "term", String.valueOf(term), "amount", money,
                    "totalAmount", money, "interest", "0.00", "prepaymentAmount", money, "status", "Plan",
                    "shouldRepayDate", date(due.getTimeInMillis()), "actualRepayAmount", "0.00", "actualRepayDate", "",
                    "failMsg", "", "feeDetail", "[]", "bid", "CarLease".equals(loanType) ? "" : b.id,
                    "fid", "CarLease".equals(loanType) ? b.id : ""));
        }
        c.borrows.add(b);
        return b;
    }

    /**
     * The store picked on the apply form (its id comes as qrcode, or a scanned link whose desc= part
     * names the store), with its hours, on the audit.
     */
    private void store(Borrow b, String id) {
        String[] scanned = id.split("desc=");
        for (JsonElement e : stores) {
            JsonObject st = e.getAsJsonObject();
            if (str(st, "id").equals(id) || scanned.length > 1 && str(st, "name").equals(scanned[1])) {
                b.audit.addProperty("storeName", str(st, "name"));
                b.audit.addProperty("storePhone", str(st, "fixedPhone"));
                b.audit.addProperty("openTime", str(st, "openTime"));
                b.audit.addProperty("closeTime", str(st, "closeTime"));
            }
        }
    }

    private JsonObject borrowDto(Customer c, Borrow b) {
        if (b == null) {
            return null;
        }
        int paid = 0;
        long remain = 0;
        for (JsonObject p : b.plans) {
            if ("Success".equals(str(p, "status"))) {
                paid++;
            } else {
                remain += Math.round(Double.parseDouble(str(p, "amount")) * 100);
            }
        }
        JsonObject now = b.plans.get(Math.min(paid, b.plans.size() - 1));
        long days = (java.sql.Date.valueOf(str(now, "shouldRepayDate")).getTime() - System.currentTimeMillis()) / 86400000L;
        JsonObject repayment = obj("currentTerm", String.valueOf(paid), "latestFailMsg", "", "latestShouldPayAmount", str(now, "amount"),
                "latestShouldPayDays", String.valueOf(Math.max(0, days)), "latestStatus", str(now, "status"),
                "remainAmount", String.format("%d.%02d", remain / 100, remain % 100), "repaymentPlanId", str(now, "repaymentPlanId"));
        JsonObject bankDto = bank(c);
        boolean verified = bankDto != null && bankDto.get("verified").getAsBoolean();
        // A bank with no known limits takes any amount in one payment.
        int perOrder = Integer.MAX_VALUE, perDay = Integer.MAX_VALUE;
        for (JsonElement e : bankLimits) {
            if (bankDto != null && str(e.getAsJsonObject(), "bankName").equals(str(bankDto, "bankName"))) {
                perOrder = e.getAsJsonObject().get("limitMoneyPerOrder").getAsInt();
                perDay = e.getAsJsonObject().get("limitMoneyPerDay").getAsInt();
            }
        }
        JsonObject common = config.getAsJsonObject("common");
        boolean lease = "CarLease".equals(b.loanType);
        return obj("bid", lease ? "" : b.id, "fid", lease ? b.id : "", "auditInfo", b.audit, "repaymentInfo", repayment,
                "isBankCardVerified", verified, "isBankCardBind", bankDto != null, "borrowState", b.state, "auditMsg", b.auditMsg,
                "waitValue", str(common, "avgLoanWaitValue"), "waitUnit", str(common, "avgLoanWaitUnit"),
                "limitMoneyPerDay", perDay, "limitMoneyPerOrder", perOrder, "canExtendLimit", false);
    }

    private JsonArray records(Customer c, boolean lease, String cursor) {
        List<JsonObject> list = new ArrayList<>();
        for (Borrow b : c.borrows) {
            if ("CarLease".equals(b.loanType) == lease && (cursor.isEmpty() || number(cursor, 0) <= 0 || number(b.id, 0) < number(cursor, 0))) {
                list.add(0, obj("id", b.id, "cursorId", Long.parseLong(b.id), "amount", str(b.audit, "amount"),
                        "applyDateTime", date(b.created), "auditMsg", b.auditMsg, "borrowState", b.state));
            }
        }
        return array(list);
    }

    /** Profile sections: a save stores what was sent as that section and answers the section's id. */
    private interface Section {
        void set(Customer c, JsonObject value);
    }

    private void save(String path, Section section) {
        auth(path, (r, json, c) -> {
            json.addProperty("editable", false);
            if (str(json, "id").isEmpty()) {
                json.addProperty("id", newId());
            }
            section.set(c, json);
            return ok(str(json, "id"));
        });
    }

    void register() {
        open("/common/getSysMillisecond", (r, json, none) -> ok(System.currentTimeMillis()));
        open("/client/config/get", (r, json, none) -> ok(config));
        open("/client/banner/list", (r, json, none) -> ok(banners));
        open("/store/list", (r, json, none) -> ok(stores));
        open("/client/custom/bankCard/limitation", (r, json, none) -> ok(bankLimits));
        open("/version/get", (r, json, none) -> ok(obj("current", r.header("CL-app-v"), "latest", r.header("CL-app-v"),
                "isUpdate", false, "isForce", false, "info", "已是最新版本", "link", "")));
        open("/client/job/company/list", (r, json, none) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject co : companies) {
                if (str(co, "name").contains(r.p("companyName"))) {
                    found.add(co);
                }
            }
            return ok(array(found));
        });

        // ---- captcha, SMS, register, login, passwords ----
        open("/client/captcha/registerCaptcha", (r, json, none) -> {
            String id = token();
            return ok(obj("captchaId", id, "content", Base64.getEncoder().encodeToString(server.newCaptcha(id))));
        });
        open("/client/sms/getRegisterVerifyCode", (r, json, none) -> {
            // The code's resend sends the same captcha again.
            String captcha = server.captchas.get(r.p("captchaId"));
            if (captcha == null || !captcha.equals(r.p("captchaCode"))) {
                return fail("图形验证码错误");
            }
            boolean known = byPhone.containsKey(r.p("phone"));
            if ("Register".equals(r.p("scene")) && known || "ForgetPassword".equals(r.p("scene")) && !known) {
                return fail(known ? "该手机号已注册" : "该手机号未注册");
            }
            server.sendCode(r.p("phone"));
            return ok("验证码已发送");
        });
        CustomerRoute register = (r, json, none) -> {
            String phone = str(json, "phone");
            if (phone.isEmpty() || str(json, "password").isEmpty()) {
                return fail("请输入手机号和密码");
            }
            if (byPhone.containsKey(phone)) {
                return obj("code", 10002, "info", "该手机号已注册", "response", null);
            }
            // The loan module's own sign-up sends the SMS code; the car-owner side's sign-up sends none.
            if (json.has("smsCode") && !str(json, "smsCode").equals(server.smsCodes.get(phone))) {
                return fail("短信验证码错误");
            }
            Customer c = new Customer();
            c.cid = newId();
            c.phone = phone;
            c.password = str(json, "password");
            c.unionId = str(json, "unionId").isEmpty() ? null : str(json, "unionId");
            byPhone.put(phone, c);
            return login(r, c);
        };
        open("/client/custom/reg", register);
        open("/client/custom/register", register);
        open("/client/custom/login", (r, json, none) -> {
            Customer c = byPhone.get(str(json, "phone"));
            String password = str(json, "password"), unionId = str(json, "unionId");
            if (c != null && !password.isEmpty() && password.equals(c.password)) {
                return login(r, c);
            }
            if (c != null && password.isEmpty() && !unionId.isEmpty() && (c.unionId == null || c.unionId.equals(unionId))) {
                c.unionId = unionId;
                return login(r, c);
            }
            return fail("手机号或密码错误");
        });
        open("/client/custom/changePwd", (r, json, none) -> {
            Customer c = byPhone.get(str(json, "phone"));
            if (c == null || str(json, "newPassword").isEmpty()) {
                return fail(c == null ? "该手机号未注册" : "请输入新密码");
            }
            c.password = str(json, "newPassword");
            return ok("修改成功");
        });
        open("/client/custom/resetPassword", (r, json, none) -> {
            Customer c = byPhone.get(str(json, "phone"));
            if (c == null || !str(json, "smsCode").equals(server.smsCodes.get(c.phone))) {
                return fail(c == null ? "该手机号未注册" : "短信验证码错误");
            }
            c.password = str(json, "newPassword");
            return ok("重置成功");
        });
        auth("/client/custom/changePassword", (r, json, c) -> {
            if (!str(json, "oldPassword").equals(c.password)) {
                return fail("原密码错误");
            }
            c.password = str(json, "newPassword");
            return ok("修改成功");
        });
        auth("/client/custom/logout", (r, json, c) -> {
            bySession.values().removeIf(c::equals);
            byDevice.values().removeIf(c::equals);
            return ok(null);
        });

        // ---- profile ----
        auth("/client/custom/myInfo", (r, json, c) -> ok(obj("isBasicInfoFull", c.customInfo != null,
                "isJobInfoFull", c.jobInfo != null, "isContactInfoFull", c.contactInfo != null,
                "isCarrieroperatorInfoFull", c.carrierOperatorInfo != null, "isBankCardInfoFull", c.bankcardInfo != null)));
        save("/client/custom/info/save", (c, v) -> c.customInfo = v);
        save("/client/custom/favoriteContact/save", (c, v) -> c.contactInfo = v);
        save("/client/custom/carrierOperator/savePassword", (c, v) -> c.carrierOperatorInfo = v);
        save("/client/custom/job/save", (c, v) -> {
            c.jobInfo = v;
            if (!str(v, "companyName").isEmpty() && str(v, "companyId").isEmpty()) {
                JsonObject co = obj("id", newId(), "name", str(v, "companyName"), "address", str(v, "companyAddress"));
                companies.add(co);
                v.add("companyId", co.get("id"));
            }
        });
        // The carrier's query settings belong to the company's crawler, which is not rebuilt.
        auth("/client/custom/carrierOperator/getQueryApi", (r, json, c) -> ok(null));
        auth("/client/custom/carrierOperator/saveBills", (r, json, c) -> ok("保存成功"));
        auth("/client/custom/photo/save", (r, json, c) -> {
            if (c.photos == null) {
                c.photos = obj("id", newId());
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    c.photos.add(e.getKey(), e.getValue());
                }
            }
            return ok(str(c.photos, "id"));
        });
        auth("/user/morePhotoInfo/getByType", (r, json, c) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : c.morePhotos) {
                if (str(p, "infoType").equals(r.p("infoType"))) {
                    list.add(p);
                }
            }
            return ok(array(list));
        });
        auth("/user/morePhotoInfo/upload", (r, json, c) -> {
            String url = r.p("url").isEmpty() ? "http://upload.lendingapp.example/file/" + server.keepFile(r.uploads.values().stream()
                    .findFirst().orElse(null)) : r.p("url");
            JsonObject p = obj("photoId", newId(), "infoType", r.p("infoType"), "url", url);
            c.morePhotos.add(p);
            return ok(p);
        });
        auth("/user/morePhotoInfo/reomve", (r, json, c) -> {
            c.morePhotos.removeIf(p -> str(p, "photoId").equals(r.p("photoId")));
            return ok(null);
        });
        auth("/client/custom/bindEmail", (r, json, c) -> {
            c.email = str(json, "email");
            c.emailVerified = false;
            return ok("绑定成功");
        });
        auth("/client/custom/sendVerifyEmail", (r, json, c) -> {
            server.sendCode(str(json, "email"));
            return ok("验证邮件已发送");
        });
        auth("/client/custom/verifyEmail", (r, json, c) -> {
            if (!str(json, "verifyCode").equals(server.smsCodes.get(str(json, "email")))) {
                return fail("验证码错误");
            }
            c.email = str(json, "email");
            c.emailVerified = true;
            return ok("验证成功");
        });
        CustomerRoute upload = (r, json, c) -> ok(obj("url", "http://upload.lendingapp.example/file/"
                + server.keepFile(r.uploads.values().stream().findFirst().orElse(null))));
        open("/file/uploadImage", upload);
        open("/file/uploadVideo", upload);
        // Reports the app sends (logs, location, phone contacts, push opens) are taken and not used;
        // the last one per path is kept for the tests.
        for (String report : new String[]{"/client/custom/l/u", "/client/custom/unClassifiedInfo/save", "/us/u", "/ct/u", "/notification/open"}) {
            open(report, (r, json, none) -> {
                reports.put(r.path, json);
                return ok(null);
            });
        }

        // ---- borrows ----
        auth("/client/custom/borrow/get", (r, json, c) -> ok(borrowDto(c, current(c))));
        auth("/client/custom/borrow/add", (r, json, c) -> current(c) != null ? fail("您有进行中的借款") : ok(apply(c, "CarLoan",
                number(str(json, "applyAmount"), 0), number(str(json, "applyTerms"), 1), "", "", "").id));
        auth("/client/custom/borrow/fastApply2", (r, json, c) -> {
            if (current(c) != null) {
                return fail("您有进行中的借款");
            }
            Borrow b = apply(c, "CarLoan", number(str(json, "expectAmount"), 0), number(str(json, "expectMonth"), 1),
                    str(json, "carName"), str(json, "plateNumber"), str(json, "reasons"));
            store(b, str(json, "qrcode"));
            return ok(b.id);
        });
        auth("/client/custom/financelease/fastApply", (r, json, c) -> {
            if (current(c) != null) {
                return fail("您有进行中的借款");
            }
            Borrow b = apply(c, "CarLease", number(str(json, "carPrice"), 0), number(str(json, "expectMonth"), 1),
                    str(json, "carName"), "", str(json, "reason"));
            b.audit.addProperty("innerColor", str(json, "innerColor"));
            b.audit.addProperty("outerColor", str(json, "outerColor"));
            store(b, str(json, "qrcode"));
            return ok("申请成功");
        });
        borrow("/client/custom/borrow/cancel", (r, json, c, b) -> {
            b.state = "Canceled";
            return ok("已取消");
        });
        borrow("/client/custom/borrow/reCommit", (r, json, c, b) -> {
            b.state = b.state.startsWith("ExtendLimit") ? "ExtendLimitAuditing" : "Auditing";
            return ok("提交成功");
        });
        borrow("/client/custom/extendLimit/apply", (r, json, c, b) -> {
            b.state = "ExtendLimitAuditing";
            return ok(null);
        });
        borrow("/contract/get", (r, json, c, b) -> ok(obj("contractId", "C" + b.id, "checkTime", false, "content", "借款合同<br>借款人手机号：" + c.phone
                    + "<br>借款金额：" + str(b.audit, "amount") + "元<br>借款期限：" + str(b.audit, "month") + "个月")));
        borrow("/contract/accept", (r, json, c, b) -> {
            b.state = "VerifyContract";
            return ok("已签署");
        });
        auth("/client/custom/borrow/applyRecords", (r, json, c) -> ok(records(c, false, r.p("cursorId"))));
        auth("/client/custom/financelease/applyRecords", (r, json, c) -> ok(records(c, true, r.p("cursorId"))));
        for (String path : new String[]{"/client/custom/borrow/getRepaymentPlan", "/client/custom/finance/getRepaymentPlan",
                "/repayment/repaymentPlan"}) {
            borrow(path, (r, json, c, b) -> ok(array(b.plans)));
        }
        borrow("/client/custom/borrow/audit/get", (r, json, c, b) -> ok(b.audit));
        borrow("/client/custom/financelease/audit/get", (r, json, c, b) -> ok(b.audit));

        // ---- bank card ----
        auth("/client/custom/bankCard/add", (r, json, c) -> {
            if (str(json, "bankNum").isEmpty()) {
                return fail("请输入银行卡号");
            }
            if (json.has("verifyCode")) {
                // The card sent back with the code its bind request sent to the card's phone: verified.
                String mobile = c.bankcardInfo == null ? "" : str(c.bankcardInfo, "bankMobile");
                if (!str(json, "verifyCode").equals(server.smsCodes.get(mobile))) {
                    return fail("验证码错误");
                }
                server.smsCodes.remove(mobile);
                c.bankcardInfo.addProperty("verified", true);
                return ok("银行卡验证成功");
            }
            json.addProperty("verified", false);
            c.bankcardInfo = json;
            return ok("添加成功");
        });
        auth("/client/custom/bankCard/bind", (r, json, c) -> {
            if (c.bankcardInfo == null) {
                return fail("请先添加银行卡");
            }
            server.sendCode(str(c.bankcardInfo, "bankMobile"));
            return ok("绑定成功");
        });
        auth("/client/custom/bankCard/getMine", (r, json, c) -> ok(bank(c)));

        // ---- repayment (the charge itself is the company's; a sent code confirms a term as paid) ----
        borrow("/client/custom/repayment/repayLatestTerm", (r, json, c, b) -> {
            server.sendCode(c.phone);
            return ok("验证码已发送至您的手机");
        });
        borrow("/client/custom/repayment/confirmPay", (r, json, c, b) -> {
            if (!str(json, "verifyCode").equals(server.smsCodes.remove(c.phone))) {
                return fail("验证码错误");
            }
            return pay(b, str(json, "repaymentPlanId"));
        });
        auth("/repayment/repayAllInfo", (r, json, c) -> {
            Borrow b = current(c);
            long cents = 0;
            int terms = 0;
            for (JsonObject p : b == null ? new ArrayList<JsonObject>() : b.plans) {
                if (!"Success".equals(str(p, "status"))) {
                    cents += Math.round(Double.parseDouble(str(p, "amount")) * 100);
                    terms++;
                }
            }
            return ok(obj("totalAmount", String.format("%d.%02d", cents / 100, cents % 100), "totalTerms", String.valueOf(terms)));
        });
        borrow("/repayment/repayAll", (r, json, c, b) -> pay(b, null));

        // ---- car valuation: the brand/model data and prices are the company's; only models a test added are kept ----
        open("/eval/brand/list", (r, json, none) -> {
            JsonObject data = new JsonObject();
            JsonArray keys = new JsonArray();
            for (char letter = 'A'; letter <= 'Z'; letter++) {
                data.add(String.valueOf(letter), new JsonArray());
            }
            List<String> seen = new ArrayList<>();
            for (JsonObject m : cars) {
                if (!seen.contains(str(m, "brandId"))) {
                    seen.add(str(m, "brandId"));
                    data.getAsJsonArray(str(m, "prefix")).add(obj("brandId", str(m, "brandId"), "name", str(m, "brandName"),
                            "picId", String.valueOf((number(str(m, "brandId"), 1) - 1) % CAR_ICONS + 1), "prefix", str(m, "prefix")));
                    if (!keys.contains(m.get("prefix"))) {
                        keys.add(str(m, "prefix"));
                    }
                }
            }
            return ok(obj("keys", keys, "data", data, "hotBrands", new JsonArray()));
        });
        open("/eval/brand/findSeries", (r, json, none) -> {
            JsonObject data = new JsonObject();
            JsonArray keys = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject m : cars) {
                if (str(m, "brandId").equals(r.p("brandId")) && !seen.contains(str(m, "seriesId"))) {
                    seen.add(str(m, "seriesId"));
                    if (!data.has(str(m, "brandName"))) {
                        data.add(str(m, "brandName"), new JsonArray());
                        keys.add(str(m, "brandName"));
                    }
                    data.getAsJsonArray(str(m, "brandName")).add(obj("name", str(m, "seriesName"),
                            "seriesGroupName", str(m, "brandName"), "seriesId", str(m, "seriesId")));
                }
            }
            return ok(obj("keys", keys, "data", data));
        });
        open("/eval/series/findModel", (r, json, none) -> {
            JsonObject data = new JsonObject();
            JsonObject liters = new JsonObject();
            JsonArray keys = new JsonArray();
            JsonArray gears = new JsonArray();
            for (JsonObject m : cars) {
                if (str(m, "seriesId").equals(r.p("seriesId"))) {
                    if (!data.has(str(m, "styleYear"))) {
                        data.add(str(m, "styleYear"), new JsonArray());
                        keys.add(str(m, "styleYear"));
                    }
                    data.getAsJsonArray(str(m, "styleYear")).add(obj("fullName", str(m, "fullName"), "gearType", str(m, "gearType"),
                            "liter", str(m, "liter"), "modelId", str(m, "modelId"), "styleYear", str(m, "styleYear"), "name", str(m, "name")));
                    if (!liters.has(str(m, "gearType"))) {
                        liters.add(str(m, "gearType"), new JsonArray());
                        gears.add(str(m, "gearType"));
                    }
                    if (!liters.getAsJsonArray(str(m, "gearType")).contains(m.get("liter"))) {
                        liters.getAsJsonArray(str(m, "gearType")).add(str(m, "liter"));
                    }
                }
            }
            return ok(obj("keys", keys, "data", data, "gears", gears, "liters", liters));
        });
        open("/eval/getCarEval", (r, json, none) -> fail("暂无该车型的估价"));
    }

    /** Marks one plan term (or, with null, every open term) as paid; a fully paid borrow is closed. */
    private static JsonObject pay(Borrow b, String planId) {
        boolean open = false;
        for (JsonObject p : b.plans) {
            if (!"Success".equals(str(p, "status")) && (planId == null || planId.equals(str(p, "repaymentPlanId")))) {
                p.addProperty("status", "Success");
                p.addProperty("actualRepayAmount", str(p, "amount"));
                p.addProperty("actualRepayDate", date(System.currentTimeMillis()));
            }
            open |= !"Success".equals(str(p, "status"));
        }
        if (!open) {
            b.state = "CarLease".equals(b.loanType) ? "LeaseDone" : "Payoff";
        }
        return ok("还款成功");
    }

    // ---- call for tests (through BackendServer) ----

    /** Adds a store to the store list (once per name). */
    void addStore(String name, String address, String tel, String openTime, String closeTime) {
        for (JsonElement e : stores) {
            if (str(e.getAsJsonObject(), "name").equals(name)) {
                return;
            }
        }
        stores.add(obj("id", "st" + (stores.size() + 1), "name", name, "address", address, "fixedPhone", tel,
                "openTime", openTime, "closeTime", closeTime, "city", "", "province", "", "latitude", "", "longitude", "", "photo", ""));
    }

    /** Adds a model to the car catalogue (brand and series found by name, else given the next ids; the icon follows the brand id). */
    void addCarModel(String prefix, String brand, String series, String model, String year, String gear, String liter) {
        String brandId = null, seriesId = null;
        List<String> brands = new ArrayList<>();
        for (JsonObject m : cars) {
            if (str(m, "brandName").equals(brand) && str(m, "seriesName").equals(series) && str(m, "name").equals(model)) {
                return;
            }
            if (!brands.contains(str(m, "brandId"))) {
                brands.add(str(m, "brandId"));
            }
            if (str(m, "brandName").equals(brand)) {
                brandId = str(m, "brandId");
                seriesId = str(m, "seriesName").equals(series) ? str(m, "seriesId") : seriesId;
            }
        }
        int n = cars.size() + 1;
        cars.add(obj("prefix", prefix, "brandId", brandId != null ? brandId : String.valueOf(brands.size() + 1), "brandName", brand,
                "seriesId", seriesId != null ? seriesId : "s" + n, "seriesName", series, "modelId", "m" + n, "name", model,
                "fullName", brand + " " + series + " " + year + "款 " + model, "styleYear", year, "gearType", gear, "liter", liter));
    }

    void setBorrowState(String phone, String borrowState) {
        Customer c = byPhone.get(phone);
        if (c == null || c.borrows.isEmpty()) {
            throw new IllegalStateException("no borrow for " + phone);
        }
        Borrow b = c.borrows.get(c.borrows.size() - 1);
        b.state = borrowState;
        // The audit's message to the member, for the states whose pages show it.
        b.auditMsg = borrowState.endsWith("NeedSupplying") ? "请补充行驶证和收入证明后重新提交"
                : borrowState.endsWith("Failed") || "AuditRejected".equals(borrowState) ? "很抱歉，您的申请未通过审核" : "";
    }
}
