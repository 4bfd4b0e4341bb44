// Backend replacement (stand-in) for the app's HTTP server: in-memory state seeded from seed.json and one handler
// per endpoint of notes/api.md §3 (#1-#51 and I1-I6). Orders stay unpaid until payNotify, the payment service's hook.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    /** One request: form/query fields, the token, the server's own address and the uploaded part "file". */
    public static class Req {
        public final Map<String, String> p = new HashMap<>();
        public String token, base, fileName, fileType;
        public byte[] file;

        /** The trimmed field; missing and "null" give "". */
        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    interface Route {
        JSONObject run(Req r) throws Exception;
    }

    static class Unauthorized extends RuntimeException {
    }

    private static final SecureRandom RND = new SecureRandom();
    private static final DateTimeFormatter DISP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TABLES = {"users", "tasks", "zc_orders", "sec_cars", "sec_orders", "jobs", "devices",
            "messages", "money_logs", "withdrawals", "feedback", "uploads"};
    private static final Comparator<JSONObject> NEWEST = Comparator
            .comparing((JSONObject o) -> str(o, "createtime")).thenComparingInt(o -> o.getIntValue("id")).reversed();

    private final JSONObject seed, config;
    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>(); // mobile|event -> {code, expiry}
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Req> last = new HashMap<>(); // name -> the last request, for tests
    private final Path uploadDir;

    public Backend(JSONObject seed, Path uploadDir) {
        this.seed = seed;
        this.config = seed.getJSONObject("config");
        this.uploadDir = uploadDir;
        for (String t : TABLES) {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray a = seed.getJSONArray(t);
            for (int i = 0; a != null && i < a.size(); i++) {
                JSONObject o = a.getJSONObject(i);
                o.putIfAbsent("createtime", disp(now()));
                o.putIfAbsent("updatetime", (int) now());
                rows.add(o);
            }
            db.put(t, rows);
        }
        for (JSONObject u : db.get("users")) if (u.containsKey("password")) setPassword(u, (String) u.remove("password"));
        routes();
        try { // the app's update package behind driver_android_link (a placeholder: nothing installs it)
            Path apk = uploadDir.resolve(config.getString("driver_android_link").substring("/uploads/".length()));
            Files.createDirectories(apk.getParent());
            Files.write(apk, "cardriver apk placeholder".getBytes(UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The config set as /api/config and /api/appVersion serve it; tests may change it (e.g. driver_app_version). */
    public JSONObject config() {
        return config;
    }

    /** The last request to /api/name (its fields and token), or null: what the app sent. */
    public synchronized Req last(String name) {
        return last.get(name);
    }

    /** The reply envelope for one call of /api/name, or null for an unknown name. */
    public synchronized JSONObject handle(String name, Req r) {
        Route route = routes.get(name);
        if (route == null) return null;
        last.put(name, r);
        try {
            return route.run(r);
        } catch (Unauthorized e) {
            return env(401, "请先登录", null);
        } catch (Exception e) {
            e.printStackTrace();
            return env(0, "服务器错误", null);
        }
    }

    /** Payment-notify handler: marks an unpaid zc or sec order paid. Only the payment service would call it. */
    public synchronized boolean payNotify(String orderNo) {
        for (String table : new String[]{"zc_orders", "sec_orders"}) {
            JSONObject o = byOrderNo(table, orderNo);
            if (o != null && is(o, "status", "0")) {
                boolean zc = table.equals("zc_orders");
                o.putAll(obj("status", "1", "paytime", disp(now()), "coop_status", "1", "confirm_code", 100000 + RND.nextInt(900000),
                        "expire_time", (int) (now() + 3600L * config.getIntValue("order_expire_hours")), "updatetime", (int) now()));
                find(zc ? "tasks" : "sec_cars", o.getIntValue(zc ? "zc_task_id" : "sec_car_id")).put("is_buy", "1");
                insert("messages", find("users", o.getIntValue("user_id"))).putAll(obj("type", zc ? "grad_success" : "esc_success_buy",
                        "content", (zc ? "抢单成功，订单号：" : "支付成功，请尽快与卖家洽谈，订单号：") + orderNo, "is_look", "0", "ref_id", o.get("id")));
                return true;
            }
        }
        return false;
    }

    /** The last unused SMS code sent to mobile for event (what the SMS gateway would have delivered). */
    public synchronized String smsCode(String mobile, String event) {
        String[] c = sms.get(mobile + "|" + event);
        return c == null ? null : c[0];
    }

    /** The stored file behind an /uploads/... path, or null. */
    Path uploadFile(String urlPath) {
        Path f = uploadDir.resolve(urlPath.substring("/uploads/".length())).normalize();
        return f.startsWith(uploadDir) && Files.isRegularFile(f) ? f : null;
    }

    private void on(String name, Route route) {
        routes.put(name, route);
    }

    private void routes() {
        // §4.A start-up, login, register, password
        on("config", r -> ok(config));
        on("appVersion", r -> ok(obj("driver_app_version", config.getString("driver_app_version"),
                "driver_app_desc", config.getString("driver_app_desc"),
                "driver_android_link", full(r, config.getString("driver_android_link")), "md5", config.getString("driver_app_md5"))));
        on("code", r -> {
            String m = r.s("mobile"), ev = r.s("event");
            if (!m.matches("1\\d{10}")) return fail("手机号格式错误");
            if (!ev.matches("register|mobilelogin|resetpwd")) return fail("参数有误");
            if (ev.equals("register") && byMobile(m) != null) return fail("该手机号已注册");
            if (ev.equals("resetpwd") && byMobile(m) == null) return fail("该手机号未注册");
            String code = String.format("%04d", RND.nextInt(10000));
            sms.put(m + "|" + ev, new String[]{code, String.valueOf(now() + 600)});
            System.out.println("[sms] " + m + " " + ev + " 验证码 " + code);
            return ok("发送成功", null);
        });
        on("login", r -> {
            String m = r.s("mobile");
            if (!useCode(m, "mobilelogin", r.s("captcha"))) return fail("验证码不正确");
            JSONObject u = byMobile(m);
            return login(u != null ? u : newUser(m, HexFormat.of().formatHex(bytes(8)), r.s("type")), r);
        });
        on("loginpass", r -> {
            JSONObject u = byMobile(r.s("mobile"));
            if (u == null || !hash(r.s("password"), HexFormat.of().parseHex(str(u, "salt"))).equals(u.getString("password_hash")))
                return fail("账号或密码错误");
            return login(u, r);
        });
        on("register", r -> {
            String m = r.s("mobile"), pw = r.s("password");
            if (!m.matches("1\\d{10}")) return fail("手机号格式错误");
            if (byMobile(m) != null) return fail("该手机号已注册");
            if (pw.length() < 6 || pw.length() > 12) return fail("密码长度为6-12位");
            if (!useCode(m, "register", r.s("captcha"))) return fail("验证码不正确");
            newUser(m, pw, r.s("type"));
            return ok("注册成功", null);
        });
        on("resetpwd", r -> {
            JSONObject u = byMobile(r.s("mobile"));
            String pw = r.s("newpassword");
            if (u == null) return fail("该手机号未注册");
            if (pw.length() < 6 || pw.length() > 12) return fail("密码长度为6-12位");
            if (!useCode(r.s("mobile"), "resetpwd", r.s("captcha"))) return fail("验证码不正确");
            setPassword(u, pw);
            return ok("密码重置成功", null);
        });
        on("saveRegID", r -> {
            user(r).put("push_regid", r.s("push_regid"));
            return ok("保存成功", null);
        });

        // §4.F me: profile, identity, uploads, feedback
        on("userinfo", r -> ok(userOut(user(r), r.token, r)));
        on("profile", r -> {
            JSONObject u = user(r);
            String nick = r.s("nickname"), avatar = r.s("avatar");
            if (!nick.isEmpty()) u.put("nickname", nick.length() > 20 ? nick.substring(0, 20) : nick);
            if (!avatar.isEmpty()) u.put("avatar", rel(avatar));
            return ok("更新成功", null);
        });
        on("userAuth", r -> {
            JSONObject u = user(r);
            String type = r.s("auth_type"), idCard = r.s("id_card");
            if (!type.matches("[12]") || r.s("truename").isEmpty() || type.equals("2") && r.s("fr_mobile").isEmpty())
                return fail("请填写完整的认证信息");
            if (idCard.length() != 15 && idCard.length() != 18) return fail("身份证号格式错误");
            for (String k : new String[]{"auth_type", "truename", "id_card", "fr_mobile"}) u.put(k, r.s(k));
            u.put("license_img", rel(r.s("license_img")));
            u.put("tax_num", r.s("license_img"));
            u.put("is_auth", "1"); // passes the checks: approved
            return ok("提交成功", null);
        });
        on("upload", r -> store(r, "jpg|jpeg|png|gif|webp", 10 << 20));
        on("uploadVideo", r -> store(r, "mp4|mov|3gp", 100 << 20));
        on("feedback", r -> {
            JSONObject u = user(r);
            if (r.s("content").isEmpty()) return fail("请填写反馈内容");
            insert("feedback", u).putAll(obj("content", r.s("content"), "image", rel(r.s("image"))));
            return ok("提交成功", null);
        });

        // messages
        on("getMsgCount", r -> {
            JSONObject u = user(r);
            return ok(obj("msg_count", rows("messages", m -> mine(m, u) && is(m, "is_look", "0")).size()));
        });
        on("msgList", r -> {
            JSONObject u = user(r);
            JSONObject data = page(rows("messages", m -> mine(m, u)), r, Backend::copy);
            for (Object m : data.getJSONArray("list")) find("messages", ((JSONObject) m).getIntValue("id")).put("is_look", "1");
            return ok(data);
        });
        on("msgRead", r -> {
            JSONObject u = user(r);
            for (JSONObject m : t("messages")) if (mine(m, u) && (r.s("all").equals("1") || m.getIntValue("id") == r.i("id"))) m.put("is_look", "1");
            return ok("操作成功", null);
        });

        // dictionaries
        on("carlist", r -> ok(dict("cars", null)));
        on("brandList", r -> ok(dict("brands", r)));
        on("skuList", r -> ok(dict("skus", r)));
        on("postList", r -> ok(dict("posts", r)));
        on("certList", r -> ok(dict("certs", r)));
        on("ageList", r -> ok(dict("ages", null)));
        on("salaryList", r -> ok(dict("salaries", null)));
        on("timeList", r -> ok(dict("times", null)));
        on("taskTypeList", r -> ok(seed.getJSONArray("task_types")));
        on("cctimeList", r -> ok(seed.getJSONArray("cctime").stream().map(o -> ((JSONObject) o).getString("name")).collect(Collectors.toList())));
        on("userCarSkuList", r -> {
            JSONObject u = user(r);
            JSONArray out = new JSONArray();
            Set<Integer> seen = new HashSet<>();
            for (JSONObject d : rows("devices", d -> mine(d, u) && is(d, "check_status", "1") && !is(d, "is_del", "1") && d.getIntValue("car_id") == r.i("car_id")))
                if (seen.add(d.getIntValue("sku_id"))) out.add(obj("id", d.getIntValue("sku_id"), "name", str(d, "specs") + "吨"));
            if (out.isEmpty()) for (Object s : dict("skus", r)) out.add(obj("id", ((JSONObject) s).get("id"), "name", ((JSONObject) s).getString("specs") + "吨"));
            return ok(out);
        });

        // §4.C hall tasks and grabbing
        on("zcTaskList", r -> {
            user(r);
            // The app sends the region as province/city/district; tasks hold it as end_*.
            List<JSONObject> rows = rows("tasks", t -> live(t) && eq(t, r, "car_id", "sku_id", "type", "type_num")
                    && eq(obj("province", str(t, "end_province"), "city", str(t, "end_city"), "district", str(t, "end_district")), r, "province", "city", "district")
                    && like(t, r.s("keywords"), "name", "car_name", "car_type_name", "end_address", "remark", "ycyq"));
            return ok(page(sort(rows, r.s("order_sort"), "createtime", "pay_price"), r, t -> taskOut(t, r, false)));
        });
        on("zcTaskDetail", r -> {
            JSONObject u = user(r), t = find("tasks", r.i("id"));
            if (t == null || is(t, "is_del", "1")) return fail("任务不存在");
            JSONObject paid = t("zc_orders").stream().filter(o -> mine(o, u) && is(o, "status", "1")
                    && o.getIntValue("zc_task_id") == t.getIntValue("id")).findFirst().orElse(null);
            JSONObject out = taskOut(t, r, paid != null);
            out.put("my_order_id", paid == null ? 0 : paid.getIntValue("id"));
            out.put("can_grab", live(t) && !is(t, "is_buy", "1") && !mine(t, u) ? "1" : "0");
            return ok(out);
        });
        on("payOrder", r -> {
            JSONObject u = user(r), t = find("tasks", r.i("zc_task_id"));
            if (t == null || !live(t)) return fail("任务不存在或已下架");
            if (is(t, "is_buy", "1")) return fail("该任务已被抢");
            if (mine(t, u)) return fail("不能抢自己发布的任务");
            if (!is(u, "is_auth", "1")) return fail("请先完成实名认证");
            JSONObject o = order("zc_orders", "ZC", u, r, t.getString("pay_price"));
            o.putAll(obj("zc_task_id", t.getIntValue("id"), "fb_user_id", t.getIntValue("user_id")));
            return ok("下单成功", payParams(o));
        });
        on("userZcOrderList", r -> {
            JSONObject u = user(r);
            return ok(page(rows("zc_orders", o -> mine(o, u) && is(o, "status", "1") && coop(o, r.s("coop_status"))), r, o -> {
                JSONObject row = taskOut(find("tasks", o.getIntValue("zc_task_id")), r, true);
                row.putAll(obj("order_id", o.getIntValue("id"), "order_no", o.getString("order_no"), "coop_status", o.getString("coop_status"),
                        "pay_price", o.getString("pay_price")));
                return row;
            }));
        });
        on("userZcOrderDetail", r -> {
            JSONObject u = user(r), o = find("zc_orders", r.i("id"));
            if (o == null || !mine(o, u)) return fail("订单不存在");
            JSONObject out = copy(o);
            out.put("zc_task", taskOut(find("tasks", o.getIntValue("zc_task_id")), r, true));
            return ok(out);
        });

        // §4.D second-hand cars
        on("secCarList", r -> {
            List<JSONObject> rows = rows("sec_cars", c -> is(c, "check_status", "1") && live(c)
                    && eq(c, r, "car_id", "brand_id", "sku_id", "province", "city", "district") && inBucket(c, r.s("cctime"))
                    && like(c, r.s("keywords"), "desc", "car_name", "brand_name", "device_model", "address"));
            return ok(page(sort(rows, r.s("order_sort"), "trans_price", "createtime"), r, c -> {
                JSONObject o = secOut(c, r);
                o.remove("mobile");
                o.remove("name");
                return o;
            }));
        });
        on("secCarDetail", r -> {
            JSONObject u = userOpt(r), c = find("sec_cars", r.i("id"));
            boolean own = u != null && mine(c, u);
            if (c == null || is(c, "is_del", "1") || !own && !is(c, "check_status", "1")) return fail("信息不存在");
            JSONObject o = secOut(c, r);
            o.put("images", fulls(r, str(c, "images")));
            boolean buyer = u != null && t("sec_orders").stream().anyMatch(s -> mine(s, u) && is(s, "status", "1")
                    && s.getIntValue("sec_car_id") == c.getIntValue("id"));
            if (!own && !buyer) {
                o.remove("mobile");
                o.remove("name");
            }
            return ok(o);
        });
        on("userSecCarList", r -> {
            JSONObject u = user(r);
            String check = r.s("check_status");
            return ok(page(rows("sec_cars", c -> mine(c, u) && !is(c, "is_del", "1") && (check.isEmpty() || is(c, "check_status", check))),
                    r, c -> secOut(c, r)));
        });
        on("userSecCarDetail", r -> {
            JSONObject u = user(r), c = find("sec_cars", r.i("id"));
            if (c == null || !mine(c, u) || is(c, "is_del", "1")) return fail("信息不存在");
            JSONObject o = secOut(c, r);
            o.put("images_url", fulls(r, str(c, "images")));
            return ok(o);
        });
        on("secCarAct", r -> {
            JSONObject u = user(r), car = dictRow("cars", r.i("car_id"), 0), brand = dictRow("brands", r.i("brand_id"), r.i("car_id")),
                    sku = dictRow("skus", r.i("sku_id"), r.i("car_id"));
            boolean add = !r.s("act").equals("edit");
            if (car == null || brand == null || sku == null || blank(r, "cctime", "name", "mobile", "trans_price", "desc", "province", "address")
                    || add && r.s("images").isEmpty()) return fail("参数有误");
            JSONObject c = add ? insert("sec_cars", u) : find("sec_cars", r.i("id"));
            if (c == null || !mine(c, u)) return fail("信息不存在");
            if (add) c.putAll(obj("is_on", "1", "is_off", "0", "is_buy", "0", "is_del", "0", "images", "", "video", ""));
            for (String k : new String[]{"cctime", "name", "mobile", "trans_price", "desc", "device_model", "province", "city", "district", "address", "lat", "lng"})
                c.put(k, r.s(k));
            for (String k : new String[]{"images", "video"}) if (!r.s(k).isEmpty()) c.put(k, rels(r.s(k)));
            c.putAll(obj("car_id", car.get("id"), "car_name", car.get("name"), "brand_id", brand.get("id"), "brand_name", brand.get("name"),
                    "sku_id", sku.get("id"), "specs", sku.getString("specs") + "吨", "trans_type", r.s("trans_type").isEmpty() ? "1" : r.s("trans_type"),
                    "car_image", str(c, "images").split(",")[0], "check_status", "1", "reason", "", "updatetime", (int) now()));
            return ok("发布成功", obj("id", c.getIntValue("id")));
        });
        on("setSec", r -> toggle("sec_cars", r));
        on("payOrdercar", r -> {
            JSONObject u = user(r), c = find("sec_cars", r.i("sec_car_id"));
            if (c == null || !is(c, "check_status", "1") || !live(c)) return fail("该车辆已下架");
            if (mine(c, u)) return fail("不能购买自己发布的车辆");
            if (!is(u, "is_auth", "1")) return fail("请先完成实名认证");
            if (is(c, "is_buy", "1")) return fail("该车辆正在洽谈中");
            JSONObject o = order("sec_orders", "SC", u, r, config.getString("sec_car_pay_price"));
            o.putAll(obj("sec_car_id", c.getIntValue("id"), "sell_user_id", c.getIntValue("user_id")));
            return ok("下单成功", payParams(o));
        });

        // §4.I / §4.J sec orders: the buyer's purchases and the seller's verification
        on("userSecOrderList", r -> {
            JSONObject u = user(r);
            return ok(page(rows("sec_orders", o -> mine(o, u) && is(o, "status", "1") && coop(o, r.s("coop_status"))), r, o -> {
                JSONObject c = find("sec_cars", o.getIntValue("sec_car_id")), row = secRow(o, c, find("users", c.getIntValue("user_id")));
                row.put("mobile", c.getString("mobile"));
                return row;
            }));
        });
        on("secOrderList", r -> {
            JSONObject u = user(r);
            return ok(page(rows("sec_orders", o -> o.getIntValue("sell_user_id") == u.getIntValue("id") && is(o, "status", "1")
                    && coop(o, r.s("coop_status"))), r, o -> secRow(o, find("sec_cars", o.getIntValue("sec_car_id")), find("users", o.getIntValue("user_id")))));
        });
        on("userSecOrderDetail", r -> {
            JSONObject u = user(r), o = find("sec_orders", r.i("id"));
            if (o == null || !mine(o, u)) return fail("订单不存在");
            JSONObject out = copy(o);
            out.putAll(obj("createtime", epoch(str(o, "createtime")), "paytime", epoch(str(o, "paytime")),
                    "sec_car", secOut(find("sec_cars", o.getIntValue("sec_car_id")), r)));
            return ok(out);
        });
        on("secOrderDetail", r -> {
            JSONObject u = user(r), o = find("sec_orders", r.i("id"));
            if (o == null || o.getIntValue("sell_user_id") != u.getIntValue("id")) return fail("订单不存在");
            JSONObject out = copy(o), b = find("users", o.getIntValue("user_id"));
            out.putAll(obj("confirm_code", 0, "sec_car", secOut(find("sec_cars", o.getIntValue("sec_car_id")), r),
                    "user_info", obj("id", b.getIntValue("id"), "nickname", str(b, "nickname"), "avatar", full(r, str(b, "avatar")), "mobile", str(b, "mobile"))));
            return ok(out);
        });
        on("confirmCode", r -> {
            JSONObject u = user(r), o = find("sec_orders", r.i("id"));
            String s = r.s("coop_status");
            if (o == null || o.getIntValue("sell_user_id") != u.getIntValue("id")) return fail("订单不存在");
            if (!is(o, "status", "1") || !is(o, "coop_status", "1")) return fail("该订单不在洽谈中");
            if (o.getLongValue("expire_time") < now()) return fail("订单已超时");
            if (r.i("confirm_code") != o.getIntValue("confirm_code")) return fail("核销码错误");
            if (!s.matches("[23]")) return fail("参数有误");
            JSONObject c = find("sec_cars", o.getIntValue("sec_car_id"));
            o.putAll(obj("coop_status", s, s.equals("2") ? "coop_end_time" : "coop_fail_time", disp(now()), "updatetime", (int) now()));
            if (s.equals("2")) c.put("is_on", "2"); // sold
            else c.put("is_buy", "0");              // open to other buyers again
            return ok("核销成功", null);
        });

        // §4.E jobs
        on("jobList", r -> {
            JSONObject time = dictRow("times", r.i("time_id"), 0);
            String since = time == null ? "" : disp(now() - time.getIntValue("days") * 86400L);
            return ok(page(rows("jobs", j -> live(j) && eq(j, r, "type", "province", "city", "district", "car_id", "post_id", "age_id", "salary_id")
                    && str(j, "createtime").compareTo(since) >= 0), r, j -> jobOut(j, r)));
        });
        on("jobDetail", r -> {
            JSONObject j = find("jobs", r.i("id"));
            if (j == null || is(j, "is_del", "1")) return fail("信息不存在");
            j.put("view", j.getIntValue("view") + 1);
            return ok(jobOut(j, r));
        });
        on("userJobList", r -> {
            JSONObject u = user(r);
            return ok(page(rows("jobs", j -> mine(j, u) && !is(j, "is_del", "1") && eq(j, r, "type")), r, j -> jobOut(j, r)));
        });
        on("userJobDetail", r -> {
            JSONObject u = user(r), j = find("jobs", r.i("id"));
            if (j == null || !mine(j, u) || is(j, "is_del", "1")) return fail("信息不存在");
            return ok(jobOut(j, r));
        });
        on("jobAct", r -> {
            JSONObject u = user(r);
            String type = r.s("type");
            int min = lead(r.s("min_sku")), max = lead(r.s("max_sku")), car = r.i("car_id");
            boolean add = !r.s("act").equals("edit"), certsOk = true;
            for (String id : r.s("cert_ids").split(",")) certsOk &= id.isEmpty() || dictRow("certs", lead(id), car) != null;
            if (!type.matches("[12]") || dictRow("cars", car, 0) == null || dictRow("posts", r.i("post_id"), car) == null || !certsOk
                    || r.s("min_sku").isEmpty() || r.s("max_sku").isEmpty() || blank(r, "province", "title", "content", "name", "mobile")
                    || type.equals("1") && dictRow("ages", r.i("age_id"), 0) == null || type.equals("2") && dictRow("salaries", r.i("salary_id"), 0) == null)
                return fail("参数有误");
            JSONObject j = add ? insert("jobs", u) : find("jobs", r.i("id"));
            if (j == null || !mine(j, u)) return fail("信息不存在");
            if (add) j.putAll(obj("is_on", "1", "is_off", "0", "is_del", "0", "view", 0, "weigh", 0));
            for (String k : new String[]{"type", "cert_ids", "welfare", "title", "content", "name", "mobile", "province", "city", "district", "address", "lat", "lng"})
                j.put(k, r.s(k));
            j.putAll(obj("car_id", car, "post_id", r.i("post_id"), "age_id", r.i("age_id"), "salary_id", r.i("salary_id"),
                    "min_sku", Math.min(min, max), "max_sku", Math.max(min, max), "updatetime", (int) now()));
            return ok("发布成功", obj("id", j.getIntValue("id")));
        });
        on("setJob", r -> toggle("jobs", r));

        // §4.G devices
        on("userCarList", r -> {
            JSONObject u = user(r);
            return ok(page(rows("devices", d -> mine(d, u) && !is(d, "is_del", "1")), r, d -> devOut(d, r)));
        });
        on("userCarDetail", r -> {
            JSONObject u = user(r), d = find("devices", r.i("id"));
            if (d == null || !mine(d, u) || is(d, "is_del", "1")) return fail("设备不存在");
            return ok(devOut(d, r));
        });
        on("userCarAct", r -> {
            JSONObject u = user(r), car = dictRow("cars", r.i("car_id"), 0), brand = dictRow("brands", r.i("brand_id"), r.i("car_id")),
                    sku = dictRow("skus", r.i("sku_id"), r.i("car_id"));
            boolean add = !r.s("act").equals("edit");
            if (!is(u, "is_auth", "1")) return fail("请先完成实名认证");
            if (car == null || brand == null || sku == null || blank(r, "car_xz", "truename", "mobile", "province")) return fail("参数有误");
            JSONObject d = add ? insert("devices", u) : find("devices", r.i("id"));
            if (d == null || !mine(d, u)) return fail("设备不存在");
            if (add) d.put("is_del", "0");
            for (String k : new String[]{"car_xz", "truename", "mobile", "id_card", "tax_num", "device_num", "device_model", "cctime", "buytime",
                    "province", "city", "district", "address", "lat", "lng"}) d.put(k, r.s(k));
            for (String k : new String[]{"horn_img", "plate_img", "cert_img", "license_img"}) if (add || !r.s(k).isEmpty()) d.put(k, rel(r.s(k)));
            d.putAll(obj("car_id", car.get("id"), "car_name", car.get("name"), "car_type_id", 0, "brand_id", brand.get("id"), "brand_name", brand.get("name"),
                    "sku_id", sku.get("id"), "specs", sku.getString("specs"), "check_status", "1", "reason", "", "updatetime", (int) now()));
            return ok("提交成功", obj("id", d.getIntValue("id")));
        });

        // §4.L wallet
        on("user_money", r -> ok(obj("user_money", money(str(user(r), "money")).toPlainString())));
        on("moneyLog", r -> {
            JSONObject u = user(r);
            return ok(page(rows("money_logs", l -> mine(l, u)), r, Backend::copy));
        });
        on("withdraw", r -> {
            JSONObject u = user(r);
            BigDecimal m = money(r.s("money")), before = money(str(u, "money")), min = money(config.getString("min_withdraw"));
            if (m.signum() <= 0 || m.compareTo(min) < 0) return fail("提现金额不能低于" + min + "元");
            if (m.compareTo(before) > 0) return fail("余额不足");
            BigDecimal after = before.subtract(m);
            u.put("money", after.toPlainString());
            insert("money_logs", u).putAll(obj("money", "-" + m, "before", before.toPlainString(), "after", after.toPlainString(),
                    "memo", "提现", "type", "withdraw", "typeDesc", "提现"));
            insert("withdrawals", u).putAll(obj("money", m.toPlainString(), "pay_type", r.s("pay_type"), "account", r.s("account"),
                    "truename", r.s("truename"), "status", "1", "reason", "")); // passes the checks: approved
            return ok("提现申请已提交", null);
        });
    }

    // ---- replies ----

    static JSONObject env(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "time", String.valueOf(now()), "data", data);
    }

    static JSONObject ok(String msg, Object data) {
        return env(1, msg, data);
    }

    static JSONObject ok(Object data) {
        return env(1, "获取成功", data);
    }

    static JSONObject fail(String msg) {
        return env(0, msg, null);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject copy(JSONObject o) {
        return new JSONObject(new LinkedHashMap<>(o));
    }

    /** {total, list} of one page (page 1-based, count default 10). */
    static JSONObject page(List<JSONObject> rows, Req r, Function<JSONObject, JSONObject> out) {
        int count = r.i("count") > 0 ? r.i("count") : 10, from = (Math.max(r.i("page"), 1) - 1) * count;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(rows.size(), from + count); i++) list.add(out.apply(rows.get(i)));
        return obj("total", rows.size(), "list", list);
    }

    // ---- state ----

    private List<JSONObject> t(String table) {
        return db.get(table);
    }

    private JSONObject find(String table, int id) {
        for (JSONObject o : t(table)) if (o.getIntValue("id") == id) return o;
        return null;
    }

    /** A new row with the next id, owned by u, stamped now. */
    private JSONObject insert(String table, JSONObject u) {
        int id = 1;
        for (JSONObject o : t(table)) id = Math.max(id, o.getIntValue("id") + 1);
        JSONObject o = obj("id", id, "user_id", u == null ? 0 : u.getIntValue("id"), "createtime", disp(now()), "updatetime", (int) now());
        t(table).add(o);
        return o;
    }

    /** Matching rows, newest first. */
    private List<JSONObject> rows(String table, Predicate<JSONObject> f) {
        return t(table).stream().filter(f).sorted(NEWEST).collect(Collectors.toList());
    }

    /** A seed dictionary by weigh desc then id; with r, only the rows of r's car_id. */
    private JSONArray dict(String name, Req r) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray a = seed.getJSONArray(name);
        for (int i = 0; i < a.size(); i++) if (r == null || a.getJSONObject(i).getIntValue("car_id") == r.i("car_id")) rows.add(a.getJSONObject(i));
        rows.sort(Comparator.comparingInt((JSONObject o) -> -o.getIntValue("weigh")).thenComparingInt(o -> o.getIntValue("id")));
        return new JSONArray(new ArrayList<>(rows));
    }

    /** A dictionary row by id (and car, when carId is not 0), or null. */
    private JSONObject dictRow(String name, int id, int carId) {
        for (Object o : seed.getJSONArray(name)) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("id") == id && (carId == 0 || row.getIntValue("car_id") == carId)) return row;
        }
        return null;
    }

    private String dictName(String name, int id) {
        JSONObject o = dictRow(name, id, 0);
        return o == null ? "" : str(o, "name");
    }

    // ---- users ----

    private JSONObject user(Req r) {
        JSONObject u = userOpt(r);
        if (u == null) throw new Unauthorized();
        return u;
    }

    private JSONObject userOpt(Req r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        return id == null ? null : find("users", id);
    }

    private JSONObject byMobile(String m) {
        for (JSONObject u : t("users")) if (m.equals(u.getString("mobile"))) return u;
        return null;
    }

    private JSONObject newUser(String mobile, String password, String type) {
        JSONObject u = insert("users", null);
        u.remove("user_id");
        u.putAll(obj("mobile", mobile, "nickname", "用户" + mobile.substring(7), "avatar", "", "type", type.isEmpty() ? "2" : type,
                "is_auth", "0", "auth_type", "", "truename", "", "id_card", "", "fr_mobile", "", "license_img", "", "tax_num", "",
                "money", "0.00", "score", 0, "push_regid", ""));
        setPassword(u, password);
        return u;
    }

    private JSONObject login(JSONObject u, Req r) {
        String token = HexFormat.of().formatHex(bytes(16));
        tokens.put(token, u.getIntValue("id"));
        return ok("登录成功", obj("userinfo", userOut(u, token, r)));
    }

    /** Checks and consumes the SMS code of mobile and event. */
    private boolean useCode(String mobile, String event, String code) {
        String[] c = sms.get(mobile + "|" + event);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < now()) return false;
        sms.remove(mobile + "|" + event);
        return true;
    }

    private static void setPassword(JSONObject u, String password) {
        byte[] salt = bytes(16);
        u.put("salt", HexFormat.of().formatHex(salt));
        u.put("password_hash", hash(password, salt));
    }

    private static String hash(String password, byte[] salt) {
        try {
            return HexFormat.of().formatHex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject userOut(JSONObject u, String token, Req r) {
        int id = u.getIntValue("id");
        String lic = str(u, "license_img");
        JSONObject o = obj("id", id, "user_id", id, "username", str(u, "mobile"), "encry_mobile", mask(str(u, "mobile")),
                "avatar_url", full(r, str(u, "avatar")), "token", token, "expires_in", 2592000, "expiretime", (int) (now() + 2592000),
                "createtime", (int) epoch(str(u, "createtime")), "score", u.getIntValue("score"), "url", "",
                "license_img_url", lic.startsWith("/uploads/") ? full(r, lic) : "");
        for (String k : new String[]{"nickname", "mobile", "avatar", "is_auth", "auth_type", "truename", "id_card", "fr_mobile", "license_img"})
            o.put(k, str(u, k));
        return o;
    }

    // ---- rows as the client reads them ----

    /** Puts the publisher's nickname and avatar (full URL) on o; returns the publisher. */
    private JSONObject owner(JSONObject o, Req r) {
        JSONObject p = find("users", o.getIntValue("user_id"));
        if (p == null) p = new JSONObject();
        o.put("nickname", str(p, "nickname"));
        o.put("avatar", full(r, str(p, "avatar")));
        return p;
    }

    private JSONObject taskOut(JSONObject t, Req r, boolean contact) {
        JSONObject o = copy(t);
        o.put("mobile", str(owner(o, r), "mobile"));
        if (!contact) {
            o.put("contact_tel", mask(str(o, "contact_tel")));
            o.put("mobile", mask(str(o, "mobile")));
        }
        return o;
    }

    private JSONObject secOut(JSONObject c, Req r) {
        JSONObject o = copy(c);
        owner(o, r);
        o.put("car_image", full(r, str(c, "car_image")));
        o.put("pay_price", config.getString("sec_car_pay_price"));
        return o;
    }

    private static JSONObject secRow(JSONObject o, JSONObject car, JSONObject other) {
        JSONObject row = obj("id", o.getIntValue("id"), "order_no", o.getString("order_no"), "coop_status", o.getString("coop_status"),
                "createtime", o.getString("createtime"), "nickname", str(other, "nickname"));
        for (String k : new String[]{"address", "car_name", "brand_name", "specs", "cctime"}) row.put(k, str(car, k));
        return row;
    }

    private JSONObject jobOut(JSONObject j, Req r) {
        JSONObject o = copy(j);
        owner(o, r);
        JSONArray certs = new JSONArray();
        for (String id : str(j, "cert_ids").split(",")) if (!id.isEmpty()) certs.add(obj("id", lead(id), "name", dictName("certs", lead(id))));
        o.putAll(obj("car_name", dictName("cars", j.getIntValue("car_id")), "post_name", dictName("posts", j.getIntValue("post_id")),
                "age_name", dictName("ages", j.getIntValue("age_id")), "salary_name", dictName("salaries", j.getIntValue("salary_id")),
                "cert_data", certs, "is_buy", "0"));
        return o;
    }

    private JSONObject devOut(JSONObject d, Req r) {
        JSONObject o = copy(d), car = dictRow("cars", d.getIntValue("car_id"), 0);
        for (String k : new String[]{"horn_img", "plate_img", "cert_img", "license_img"}) o.put(k + "_url", full(r, str(d, k)));
        String image = car == null ? "" : str(car, "image");
        o.put("car_image", image.isEmpty() ? o.getString("horn_img_url") : full(r, image));
        return o;
    }

    /** #36 / #47: the owner flips is_on between "1" and "2". */
    private JSONObject toggle(String table, Req r) {
        JSONObject u = user(r), c = find(table, r.i("id"));
        String on = r.s("is_on");
        if (c == null || !mine(c, u) || is(c, "is_del", "1")) return fail("信息不存在");
        if (table.equals("sec_cars") && !is(c, "check_status", "1")) return fail("审核通过后才能上架");
        if (is(c, "is_off", "2")) return fail("该信息已被平台下架");
        if (!on.matches("[12]")) return fail("参数有误");
        c.put("is_on", on);
        return ok(on.equals("1") ? "上架成功" : "下架成功", null);
    }

    // ---- orders and payment ----

    private JSONObject order(String table, String prefix, JSONObject u, Req r, String price) {
        String no = "";
        while (no.isEmpty() || byOrderNo(table, no) != null)
            no = prefix + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + String.format("%04d", RND.nextInt(10000));
        JSONObject o = insert(table, u);
        o.putAll(obj("order_no", no, "pay_type", r.s("pay_type").equals("alipay") ? "alipay" : "wechat", "pay_price", price,
                "return_price", "0.00", "paytime", "", "status", "0", "coop_status", "0", "coop_end_time", "", "coop_fail_time", "",
                "is_overtime", "0", "is_return", "0", "return_time", 0, "is_plat", "0", "plat_time", 0, "confirm_code", 0, "expire_time", 0, "is_del", "0"));
        return o;
    }

    private JSONObject byOrderNo(String table, String no) {
        for (JSONObject o : t(table)) if (no.equals(o.getString("order_no"))) return o;
        return null;
    }

    /** Pay parameters for the app: the WeChat APP-pay fields, or the Alipay order string. */
    private Object payParams(JSONObject o) throws Exception {
        String no = o.getString("order_no");
        if (is(o, "pay_type", "alipay")) {
            // The order string carries no sign or sign_type field, unlike Alipay's app-pay order
            // string, which the server signs before the app hands it to the Alipay SDK.
            return "app_id=" + config.getString("alipay_appid") + "&biz_content=" + URLEncoder.encode(obj("out_trade_no", no,
                    "total_amount", o.getString("pay_price"), "subject", "平台服务费", "product_code", "QUICK_MSECURITY_PAY").toJSONString(), UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + URLEncoder.encode(disp(now()), UTF_8) + "&version=1.0";
        }
        // prepayid is made from random bytes here, unlike WeChat Pay, where it is the id returned
        // by the unified-order call that the server makes before giving the app its pay fields.
        JSONObject p = obj("appid", config.getString("wx_appid"), "partnerid", config.getString("wx_mch_id"),
                "prepayid", "wx" + HexFormat.of().formatHex(bytes(12)), "package", "Sign=WXPay",
                "noncestr", HexFormat.of().formatHex(bytes(16)), "timestamp", String.valueOf(now()));
        StringBuilder s = new StringBuilder();
        new TreeMap<>(p).forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        // The MD5 runs over the sorted key=value& pairs, which end in a bare "&" with no merchant
        // key. WeChat Pay's app signature instead appends key= and the merchant API key before
        // hashing.
        p.put("sign", HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.toString().getBytes(UTF_8))));
        p.put("order_no", no);
        return p;
    }

    /** List status filter: 1 negotiating, 2 deal, 3 no deal, 4 timed out; empty = all. */
    private static boolean coop(JSONObject o, String s) {
        boolean over = is(o, "is_overtime", "2");
        return s.isEmpty() || (s.equals("4") ? over : is(o, "coop_status", s) && !(s.equals("3") && over));
    }

    // ---- uploads ----

    private JSONObject store(Req r, String exts, int max) throws Exception {
        JSONObject u = user(r);
        if (r.file == null) return fail("请选择文件");
        String name = r.fileName == null ? "" : r.fileName.toLowerCase(), type = r.fileType == null ? "" : r.fileType.toLowerCase();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : type.substring(type.indexOf('/') + 1);
        if (!ext.matches(exts)) return fail("文件格式不支持");
        if (r.file.length > max) return fail("文件过大");
        String path = "/uploads/" + DateTimeFormatter.BASIC_ISO_DATE.format(LocalDate.now()) + "/"
                + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(r.file)) + "." + ext;
        Path f = uploadDir.resolve(path.substring("/uploads/".length()));
        Files.createDirectories(f.getParent());
        Files.write(f, r.file);
        insert("uploads", u).putAll(obj("path", path, "size", r.file.length, "mime", r.fileType));
        return ok("上传成功", obj("url", path, "fullurl", full(r, path)));
    }

    /** A stored relative path as a full URL on this server. */
    private static String full(Req r, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? Objects.toString(path, "") : r.base + path;
    }

    private static JSONArray fulls(Req r, String paths) {
        JSONArray a = new JSONArray();
        for (String p : paths.split(",")) if (!p.isEmpty()) a.add(full(r, p));
        return a;
    }

    /** A relative or absolute upload URL as the relative /uploads/... path. */
    private static String rel(String url) {
        int i = url.indexOf("/uploads/");
        return i > 0 && url.startsWith("http") ? url.substring(i) : url;
    }

    private static String rels(String urls) {
        return Arrays.stream(urls.split(",")).map(Backend::rel).collect(Collectors.joining(","));
    }

    // ---- small helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String disp(long sec) {
        return DISP.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(sec), ZoneId.systemDefault()));
    }

    static long epoch(String display) {
        return display.isEmpty() ? 0 : LocalDateTime.parse(display, DISP).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        RND.nextBytes(b);
        return b;
    }

    static String str(JSONObject o, String k) {
        return Objects.toString(o.getString(k), "");
    }

    static boolean is(JSONObject o, String k, String v) {
        return v.equals(o.getString(k));
    }

    private static boolean mine(JSONObject row, JSONObject u) {
        return row != null && row.getIntValue("user_id") == u.getIntValue("id");
    }

    /** On shelf, not forced off, not deleted. */
    private static boolean live(JSONObject o) {
        return is(o, "is_on", "1") && !is(o, "is_off", "2") && !is(o, "is_del", "1");
    }

    /** Equality on each filter field that r sets ("", "0" and "全国" mean not set). */
    private static boolean eq(JSONObject row, Req r, String... keys) {
        for (String k : keys) {
            String v = r.s(k);
            if (!v.isEmpty() && !v.equals("0") && !v.equals("全国") && !v.equals(str(row, k))) return false;
        }
        return true;
    }

    private static boolean like(JSONObject row, String kw, String... keys) {
        if (kw.isEmpty()) return true;
        for (String k : keys) if (str(row, k).contains(kw)) return true;
        return false;
    }

    private static boolean blank(Req r, String... keys) {
        for (String k : keys) if (r.s(k).isEmpty()) return true;
        return false;
    }

    /** Sorts by a whitelisted "field asc|desc"; anything else keeps the order. */
    private static List<JSONObject> sort(List<JSONObject> rows, String spec, String... fields) {
        String[] p = spec.split(" ");
        if (p.length != 2 || !Arrays.asList(fields).contains(p[0]) || !p[1].matches("asc|desc")) return rows;
        Comparator<JSONObject> c = p[0].endsWith("price") ? Comparator.comparing((JSONObject o) -> money(str(o, p[0])))
                : Comparator.comparing((JSONObject o) -> str(o, p[0]));
        c = c.thenComparingInt(o -> o.getIntValue("id")); // rows of the same second keep their posting order
        rows.sort(p[1].equals("desc") ? c.reversed() : c);
        return rows;
    }

    /** The vehicle-age bucket of a cctime label; a car without a parseable "yyyy年MM月" never matches. */
    private boolean inBucket(JSONObject car, String label) {
        JSONObject b = null;
        for (Object o : seed.getJSONArray("cctime")) if (label.equals(((JSONObject) o).getString("name"))) b = (JSONObject) o;
        if (b == null) return true;
        Matcher m = Pattern.compile("(\\d{4})年(\\d{1,2})月").matcher(str(car, "cctime"));
        if (!m.find()) return false;
        LocalDate now = LocalDate.now();
        int months = now.getYear() * 12 + now.getMonthValue() - Integer.parseInt(m.group(1)) * 12 - Integer.parseInt(m.group(2));
        return months >= b.getIntValue("min") && (!b.containsKey("max") || months <= b.getIntValue("max"));
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** The leading digits of s ("25吨" -> 25), 0 if none. */
    private static int lead(String s) {
        Matcher m = Pattern.compile("^\\s*(\\d+)").matcher(s);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }
}
