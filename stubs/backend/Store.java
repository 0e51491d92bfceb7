// Stand-in for the app's backend, which can't be had here: the in-memory state and the rules
// behind every endpoint, written from the app's own calls (shared/notes/backend-spec.md). All
// methods run under the lock BackendServer holds on this object.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Store {
    static final String PAID = "order_type_paid", BE_PAID = "order_type_be_paid", INIT = "order_type_init",
            CHARGING = "order_type_charging", FAIL = "order_type_fail";
    static final String PARKING = "order_pay_way_parking", CHARG = "order_pay_way_charg",
            OCCUPY = "order_pay_way_occupy", OVERTIME = "order_pay_way_overtime", WALLET = "order_pay_way_wallet";
    static final String BALANCE = "order_payment_way_balance", WECHAT = "order_payment_way_wechat",
            MIXTURE = "order_payment_way_mixture", NO_INVOICE = "order_invoice_status_no";
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]+$");
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter COMPACT =
            DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault());

    /** A refused call: the server answers {code, msg, data} with these values. */
    static final class Fail extends RuntimeException {
        final String code;
        final Object data;
        Fail(String msg) { this("500", msg, null); }
        Fail(String code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    /** One page of a BaseResponseList answer: rows plus the total count over all pages. */
    record Page(List<?> rows, int total) {}

    // ---------------------------------------------------------------- model

    static final class Config {
        String serviceTel = "400-000-0000", publicHost = "api.example", wechatAppId = "wx-stub-appid";
        Version version = new Version();
        JsonObject recommend = new JsonObject();
        JsonElement banner = new JsonArray();
        double findCarRadiusMeters = 1000, batteryKwh = 60, startSoc = 30;
        int certAutoApproveSeconds = 5, connectSeconds = 3;
        long tokenSeconds = 30L * 24 * 3600, newUserBalance = 0;
    }

    /** Served as the CheckVersion bean, field for field. */
    static final class Version {
        int code = 22, forcedUpdating = 0;
        String createdTime = "", id = "1", name = "", oldName = "", platform = "android", releaseNotes = "",
                type = "1", updatedTime = "", url = "";
    }

    /** Served as the UserFilter bean. */
    static final class Filter {
        int carportType, chargePileType, chargeType, distance = 2, managementType, maxRatedPower = 300,
                minRatedPower, parkFeeType, voltage;
    }

    static final class User {
        long id, balance, phoneVerifiedAt;
        String phone, nickName, avatar = "", openid;
        Filter filter = new Filter();
        final LinkedHashSet<Long> favourites = new LinkedHashSet<>();
    }

    static final class Car {
        long id, userId, certSubmittedAt;
        int type = 1, status = 1, isDefault;
        String plateNumber, createTime, mileage, vin, carBrand, drivingLicenseFront, owner;
    }

    static final class Lot {
        long id;
        int mangeType = 1, hourlyFee, freeMinutes;
        String name, address = "", latitude, longitude, img, tag, linkman, contactNumber, buildingId, buildToken;
        JsonObject bounds;
        List<JsonObject> floors = new ArrayList<>(), entrances = new ArrayList<>();
        List<Rate> rates = new ArrayList<>();
        List<Carport> carports = new ArrayList<>();
        List<Pile> piles = new ArrayList<>();
    }

    /** Served as the ResParkRateDto bean. tag: "1" flat, "2" valley, "3" peak. */
    static final class Rate {
        String parkDescription, start, end, tag;
        int type = 1, energyCharge, serviceCharge, schemeId;
    }

    static final class Carport {
        int id, type, status = 2, floor;
        String carportNumber, partitionName, floorId, poiId, x, y, latitude, longitude;
        transient Lot lot;
    }

    static final class Pile {
        int id, schemeId;
        String name, number;
        List<Port> ports = new ArrayList<>();
        transient Lot lot;
    }

    static final class Port {
        int id, type, status = 3, carportId;
        String number, name, deviceId, ratedPower, nominalVoltage;
        transient boolean unplugged; // the driver has not put the gun into the car yet
        transient Pile pile;
        transient Session session;
    }

    static final class Scheme { int id; String parkDescription = "", chargingDescription = ""; }

    static final class Bill {
        long id;
        transient Long userId;
        String plateNumber, parkName, rechargeBegin, invoiceStatus = NO_INVOICE, status, billType, parkTime,
                createdTime, orderId, paymentType = "", entryTime, exitTime, paymentTime, rechargeDuration;
        int fee;
        Integer isCertified, pileId, schemeId, rechargeElectric;
        Float taxRate;
        transient Lot lot;
        transient Carport carport;
        transient long entryAt;
    }

    /** Served as WalletItem: one movement of the wallet balance. */
    static final class WalletItem { long id; String type, payTime; int fee; transient long userId; }

    /** Served as ParkChargeRecordItem: one settled consumption. */
    static final class Record {
        String createTime, name = "", parkTime = "", chargingTime = "", seizeTime = "", plateNumber = "", type;
        transient long userId;
    }

    static final class Message {
        int id, type;
        String title, content, createTime;
        Long userId;
        final Set<Long> readBy = new HashSet<>();
    }

    static final class Payment {
        String prepayid, kind, outTradeNo;
        long userId, createdAt;
        int totalFee, balanceFee;
        boolean paid;
    }

    static final class Session {
        String sequence, plate;
        int uid, prepaid, state;
        long userId, createdAt, endAt, lastTick;
        double energy, chargingAmount, serviceAmount, soc;
        Port port;
        Bill bill;
    }

    record Upload(String name, String contentType, byte[] bytes) {}

    private static final class Sms { String code; long sentAt, expiresAt; }
    private static final class Token { long userId, expiresAt; }

    private static final class Seed {
        Config config;
        List<Scheme> schemes;
        List<Lot> parkingLots;
        List<SeedUser> users;
        List<SeedMessage> messages;
    }
    private static final class SeedUser {
        String phone, nickName;
        long balance;
        List<Car> cars;
        List<SeedParking> parking;
        List<Bill> bills;
        List<WalletItem> wallet;
        List<Record> records;
    }
    private static final class SeedParking { String plate, carportNumber; long parkId; int minutesAgo; }
    private static final class SeedMessage { String phone, title, content, createTime; int type; }

    // ---------------------------------------------------------------- state

    final Gson gson;
    Config config;
    int port;
    long clockOffset;
    private long nextId = 10000;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    private final List<Car> cars = new ArrayList<>();
    private final Map<Long, Lot> lots = new LinkedHashMap<>();
    private final Map<Integer, Scheme> schemes = new HashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<WalletItem> wallet = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, Upload> files = new HashMap<>();

    Store(Gson gson, Path seedFile) throws IOException {
        this.gson = gson;
        Seed s = gson.fromJson(Files.readString(seedFile, StandardCharsets.UTF_8), Seed.class);
        config = s.config != null ? s.config : new Config();
        for (Scheme sc : list(s.schemes)) schemes.put(sc.id, sc);
        for (Lot lot : list(s.parkingLots)) {
            lots.put(lot.id, lot);
            for (Carport c : lot.carports) c.lot = lot;
            for (Pile p : lot.piles) {
                p.lot = lot;
                for (Port o : p.ports) o.pile = p;
            }
        }
        for (SeedUser su : list(s.users)) {
            User u = newUser(su.phone);
            if (su.nickName != null) u.nickName = su.nickName;
            u.balance = su.balance;
            for (Car c : list(su.cars)) {
                c.id = nextId++;
                c.userId = u.id;
                if (c.createTime == null) c.createTime = fmt(now());
                cars.add(c);
            }
            for (Bill b : list(su.bills)) {
                b.id = nextId++;
                b.userId = u.id;
                if (b.orderId == null) b.orderId = "S" + b.id;
                bills.add(b);
            }
            for (WalletItem w : list(su.wallet)) {
                w.id = nextId++;
                w.userId = u.id;
                wallet.add(w);
            }
            for (Record r : list(su.records)) {
                r.userId = u.id;
                records.add(r);
            }
            for (SeedParking p : list(su.parking)) enter(p.plate, p.parkId, p.carportNumber, now() - p.minutesAgo * 60_000L);
        }
        for (SeedMessage m : list(s.messages)) {
            addMessage(m.phone == null ? null : userByPhone(m.phone).id, m.type, m.title, m.content,
                    m.createTime != null ? m.createTime : fmt(now()));
        }
    }

    // ---------------------------------------------------------------- helpers

    long now() { return System.currentTimeMillis() + clockOffset; }
    static String fmt(long ms) { return TIME.format(Instant.ofEpochMilli(ms)); }
    static <T> List<T> list(List<T> l) { return l == null ? List.of() : l; }
    static boolean empty(String s) { return s == null || s.isEmpty(); }
    static String nz(String s) { return s == null ? "" : s; }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> int count(List<T> l, Predicate<T> p) { return (int) l.stream().filter(p).count(); }

    /** Newest first by a "yyyy-MM-dd HH:mm:ss" time; equal times keep the later-added row first. */
    static <T> List<T> newestFirst(List<T> l, Function<T, String> time) {
        List<T> out = new ArrayList<>(l);
        Collections.reverse(out);
        out.sort(Comparator.comparing((T t) -> nz(time.apply(t))).reversed());
        return out;
    }

    static <T> List<T> slice(List<T> l, int pageNum, int pageSize) {
        int size = pageSize < 1 ? 10 : pageSize, from = (Math.max(pageNum, 1) - 1) * size;
        return from >= l.size() ? List.of() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static Page page(List<?> l, int pageNum, int pageSize) { return new Page(slice(l, pageNum, pageSize), l.size()); }

    static long parseId(String s, String msg) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new Fail(msg);
        }
    }

    static double num(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String duration(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60;
        return h > 0 ? h + "小时" + m + "分钟" : m > 0 ? m + "分钟" : seconds + "秒";
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static void log(String line) { System.out.println("[backend] " + line); }

    String fileUrl(String name) { return "http://" + config.publicHost + ":" + port + "/files/" + name; }

    Upload file(String name) { return files.get(name); }

    private Upload uploadFor(String url) {
        int i = url == null ? -1 : url.indexOf("/files/");
        return i < 0 ? null : files.get(url.substring(i + 7));
    }

    // ---------------------------------------------------------------- clock-driven changes

    /** Brings everything that runs on the clock up to now: charging, certification, parking fees. */
    void tick() {
        long t = now();
        for (Session s : sessions.values()) advance(s, t);
        for (Car c : cars) {
            if (c.status == 2 && t >= c.certSubmittedAt + config.certAutoApproveSeconds * 1000L) c.status = 3;
        }
        for (Bill b : bills) if (b.lot != null && PARKING.equals(b.billType) && empty(b.exitTime)) parkingFee(b, t);
    }

    private void parkingFee(Bill b, long t) {
        long minutes = Math.max(0, (t - b.entryAt) / 60_000);
        long hours = minutes <= b.lot.freeMinutes ? 0 : (minutes - b.lot.freeMinutes + 59) / 60;
        b.fee = (int) (hours * b.lot.hourlyFee);
        b.parkTime = duration(Math.max(0, (t - b.entryAt) / 1000));
    }

    // ---------------------------------------------------------------- users and auth

    private User newUser(String phone) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.balance = config.newUserBalance;
        users.put(u.id, u);
        return u;
    }

    User userByPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private User userByOpenid(String openid) {
        return users.values().stream().filter(u -> openid.equals(u.openid)).findFirst().orElse(null);
    }

    User userFor(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (t.expiresAt < now()) {
            tokens.remove(token);
            return null;
        }
        return users.get(t.userId);
    }

    private Map<String, Object> login(User u) {
        String t = hex(16);
        Token k = new Token();
        k.userId = u.id;
        k.expiresAt = now() + config.tokenSeconds * 1000;
        tokens.put(t, k);
        return obj("access_token", t, "expires_in", config.tokenSeconds);
    }

    /** A failure whose reason is also the data: the login screens toast data (BaseResponse<String>). */
    private static Fail failText(String msg) { return new Fail("500", msg, msg); }

    private static void checkPhone(String phone, boolean text) {
        if (phone == null || !PHONE.matcher(phone).matches()) throw text ? failText("手机号格式不正确") : new Fail("手机号格式不正确");
    }

    String sendCode(User me, String phone, String type) {
        checkPhone(phone, true);
        if (!Set.of("1", "2", "4", "5").contains(nz(type))) throw failText("验证码类型错误");
        if ("4".equals(type)) {
            if (me == null) throw new Fail("1001", "登录已过期，请重新登录", null);
            if (!phone.equals(me.phone)) throw failText("手机号与当前账号不一致");
        }
        if ("5".equals(type) && userByPhone(phone) != null) throw failText("该手机号已被注册");
        Sms old = sms.get(phone + "#" + type);
        if (old != null && now() - old.sentAt < 60_000) throw failText("发送过于频繁，请稍后再试");
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.sentAt = now();
        s.expiresAt = s.sentAt + 5 * 60_000;
        sms.put(phone + "#" + type, s);
        lastCodes.put(phone + "#" + type, s.code);
        lastCodes.put(phone, s.code);
        log("SMS code for " + phone + " (type " + type + "): " + s.code);
        return "验证码已发送";
    }

    String lastCode(String phone, String type) { return lastCodes.get(type == null ? phone : phone + "#" + type); }

    private void useCode(String phone, String type, String code) {
        Sms s = sms.get(phone + "#" + type);
        if (s == null || code == null || !s.code.equals(code.trim())) throw new Fail("验证码错误");
        if (now() > s.expiresAt) throw new Fail("验证码已过期");
        sms.remove(phone + "#" + type);
    }

    Object loginBySms(String phone, String code) {
        checkPhone(phone, false);
        useCode(phone, "1", code);
        User u = userByPhone(phone);
        return login(u != null ? u : newUser(phone));
    }

    void bindWeChatCode(String code, String openid) { wxCodes.put(code, openid); }

    Object weChatLogin(String code) {
        String openid = code == null ? null : wxCodes.get(code);
        User u = openid == null ? null : userByOpenid(openid);
        if (u == null) throw new Fail("1002", "用户未注册", null);
        wxCodes.remove(code);
        return login(u);
    }

    Object weChatRegister(String code, String phone, String smsCode) {
        String openid = code == null ? null : wxCodes.get(code);
        if (openid == null) throw new Fail("微信授权已失效，请重新登录");
        checkPhone(phone, false);
        User u = userByPhone(phone), other = userByOpenid(openid);
        if (other != null && other != u) throw new Fail("该微信已绑定其他账号");
        useCode(phone, "2", smsCode);
        if (u == null) u = newUser(phone);
        u.openid = openid;
        wxCodes.remove(code);
        return login(u);
    }

    String unbindWeChat(User me) {
        if (me.openid == null) throw new Fail("未绑定微信");
        me.openid = null;
        return "解绑成功";
    }

    String logout(String token) {
        tokens.remove(token);
        return "退出成功";
    }

    private List<Bill> billsOf(User me) {
        return bills.stream().filter(b -> b.userId != null && b.userId == me.id).collect(Collectors.toList());
    }

    Object userInfo(User me) {
        List<Bill> mine = billsOf(me);
        return obj("nickName", me.nickName, "id", me.id, "avatar", nz(me.avatar), "amount", me.balance,
                "unpaidCount", count(mine, b -> BE_PAID.equals(b.status)
                        || PARKING.equals(b.billType) && (INIT.equals(b.status) || FAIL.equals(b.status))),
                "phone", me.phone,
                "parkingBillNum", count(mine, b -> PARKING.equals(b.billType)),
                "chargingBillNum", count(mine, b -> !PARKING.equals(b.billType)),
                "isBindWeChat", me.openid != null ? 1 : 0);
    }

    String editUser(User me, String nickName, String avatar) {
        if (empty(nickName == null ? null : nickName.trim())) throw new Fail("昵称不能为空");
        me.nickName = nickName.trim();
        if (avatar != null) me.avatar = avatar;
        return "修改成功";
    }

    String updatePhone(User me, String code, String phone, String step) {
        if ("1".equals(step)) {
            if (!me.phone.equals(phone)) throw new Fail("手机号与当前账号不一致");
            useCode(phone, "4", code);
            me.phoneVerifiedAt = now();
            return "验证成功";
        }
        if (!"2".equals(step)) throw new Fail("参数错误");
        if (me.phoneVerifiedAt == 0 || now() - me.phoneVerifiedAt > 10 * 60_000) throw new Fail("请先验证原手机号");
        checkPhone(phone, false);
        if (userByPhone(phone) != null) throw new Fail("该手机号已被注册");
        useCode(phone, "5", code);
        me.phone = phone;
        me.phoneVerifiedAt = 0;
        tokens.values().removeIf(t -> t.userId == me.id);
        return "修改成功";
    }

    Filter preference(User me) { return me.filter; }

    String savePreference(User me, JsonObject body) {
        if (body.has("userId") && !body.get("userId").getAsString().equals(String.valueOf(me.id))) throw new Fail("无权操作");
        JsonObject merged = gson.toJsonTree(me.filter).getAsJsonObject();
        for (String k : merged.keySet()) if (body.has(k) && !body.get(k).isJsonNull()) merged.add(k, body.get(k));
        me.filter = gson.fromJson(merged, Filter.class);
        return "保存成功";
    }

    // ---------------------------------------------------------------- messages

    void addMessage(Long userId, int type, String title, String content, String time) {
        Message m = new Message();
        m.id = (int) nextId++;
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.createTime = time;
        messages.add(m);
    }

    private List<Message> visible(User me, Integer type) {
        return newestFirst(messages.stream().filter(m -> (m.userId == null || m.userId == me.id)
                && (type == null || m.type == type)).collect(Collectors.toList()), m -> m.createTime);
    }

    Object unread(User me) {
        List<Message> all = visible(me, null);
        return obj("unReadMsgCount", count(all, m -> !m.readBy.contains(me.id)),
                "unReadNotice", visible(me, 1).stream().findFirst().map(m -> m.title).orElse(""),
                "unReadMsg", visible(me, 2).stream().filter(m -> !m.readBy.contains(me.id)).findFirst().map(m -> m.title).orElse(""));
    }

    Page messageList(User me, int type, int pageNum, int pageSize) {
        List<Object> rows = visible(me, type).stream().map(m -> (Object) obj("id", m.id, "type", m.type,
                "status", m.readBy.contains(me.id) ? 1 : 0, "title", nz(m.title), "content", nz(m.content),
                "createTime", m.createTime)).collect(Collectors.toList());
        return page(rows, pageNum, pageSize);
    }

    String readMessage(User me, String id) {
        Message m = visible(me, null).stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst()
                .orElseThrow(() -> new Fail("消息不存在"));
        m.readBy.add(me.id);
        return "操作成功";
    }

    // ---------------------------------------------------------------- files and version

    Object upload(String fileName, String contentType, byte[] bytes) {
        if (empty(fileName) || bytes == null || bytes.length == 0) throw new Fail("请选择要上传的文件");
        int dot = fileName.lastIndexOf('.');
        String name = "f" + (nextId++) + (dot < 0 ? "" : fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", ""));
        String guessed = URLConnection.guessContentTypeFromName(fileName);
        putFile(name, guessed != null ? guessed : contentType, bytes);
        return obj("fileName", fileName, "fileUrl", fileUrl(name));
    }

    void putFile(String name, String contentType, byte[] bytes) {
        files.put(name, new Upload(name, empty(contentType) ? "application/octet-stream" : contentType, bytes));
    }

    Version checkVersion(String type) {
        if (!config.version.type.equals(type)) throw new Fail("暂无版本信息");
        return config.version;
    }

    void publishVersion(int code, String name, int forced, String notes, byte[] apk) {
        String file = "app-" + code + ".apk";
        putFile(file, "application/vnd.android.package-archive", apk);
        Version v = config.version;
        v.oldName = v.name;
        v.id = String.valueOf(nextId++);
        v.code = code;
        v.name = name;
        v.forcedUpdating = forced;
        v.releaseNotes = nz(notes);
        v.createdTime = v.updatedTime = fmt(now());
        v.url = fileUrl(file);
    }

    // ---------------------------------------------------------------- cars

    private List<Car> carsOf(User me) {
        return cars.stream().filter(c -> c.userId == me.id).collect(Collectors.toList());
    }

    private Car ownCar(User me, long id) {
        return carsOf(me).stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new Fail("车辆不存在"));
    }

    List<Object> carList(User me) {
        return carsOf(me).stream().map(c -> (Object) obj("id", c.id, "type", c.type, "plateNumber", c.plateNumber,
                "status", c.status, "createTime", c.createTime, "isDefault", c.isDefault)).collect(Collectors.toList());
    }

    Object carDetail(User me, long id) {
        Car c = ownCar(me, id);
        if (c.status != 3) throw new Fail("车辆未认证");
        return obj("id", c.id, "plateNumber", c.plateNumber, "owner", nz(c.owner), "drivingLicenseFront", nz(c.drivingLicenseFront));
    }

    String setDefaultCar(User me, long id) {
        Car c = ownCar(me, id);
        for (Car x : carsOf(me)) x.isDefault = x == c ? 1 : 0;
        return "设置成功";
    }

    String deleteCar(User me, long id) {
        Car c = ownCar(me, id);
        cars.remove(c);
        List<Car> rest = carsOf(me);
        if (c.isDefault == 1 && !rest.isEmpty()) rest.get(0).isDefault = 1;
        return "删除成功";
    }

    String saveCar(User me, String plate, Integer type, String mileage) {
        plate = nz(plate).trim().toUpperCase();
        if (type == null || type < 1 || type > 2) throw new Fail("请选择车辆类型");
        if (!PLATE.matcher(plate).matches() || plate.length() != (type == 2 ? 8 : 7)) throw new Fail("车牌号格式不正确");
        List<Car> mine = carsOf(me);
        String p = plate;
        if (mine.stream().anyMatch(c -> c.plateNumber.equals(p))) throw new Fail("该车辆已添加");
        if (mine.size() >= 5) throw new Fail("最多只能添加5辆车");
        Car c = new Car();
        c.id = nextId++;
        c.userId = me.id;
        c.plateNumber = plate;
        c.type = type;
        c.mileage = type == 2 ? mileage : null;
        c.createTime = fmt(now());
        c.isDefault = mine.isEmpty() ? 1 : 0;
        cars.add(c);
        return "添加成功";
    }

    private static String vinFor(String plate) {
        return String.format("LSV%014d", Math.floorMod((long) plate.hashCode() * 2654435761L, 100_000_000_000_000L));
    }

    String licenseOcr(User me, String url) {
        if (uploadFor(url) == null) throw new Fail("行驶证图片无效");
        Car c = carsOf(me).stream().filter(x -> x.status == 1 || x.status == 4).max(Comparator.comparingLong(x -> x.id))
                .orElseThrow(() -> new Fail("没有待认证的车辆"));
        String vin = vinFor(c.plateNumber);
        return gson.toJson(obj("number", c.plateNumber, "address", "四川省成都市高新区", "engine_no", vin.substring(11),
                "issue_date", c.createTime.substring(0, 10), "use_character", "非营运", "name", me.nickName,
                "vehicle_type", "小型轿车", "vin", vin, "model", c.type == 2 ? "新能源小型轿车" : "小型轿车",
                "register_date", c.createTime.substring(0, 10)));
    }

    String attest(User me, String plate, String vin, String brand, String license) {
        if (empty(plate) || empty(vin) || empty(brand) || empty(license)) throw new Fail("请完善认证信息");
        Car c = carsOf(me).stream().filter(x -> x.plateNumber.equalsIgnoreCase(plate.trim())).findFirst()
                .orElseThrow(() -> new Fail("车辆不存在"));
        if (c.status == 2) throw new Fail("车辆认证审核中");
        if (c.status == 3) throw new Fail("车辆已认证");
        if (uploadFor(license) == null) throw new Fail("行驶证图片无效");
        c.vin = vin;
        c.carBrand = brand;
        c.drivingLicenseFront = license;
        c.owner = me.nickName;
        c.status = 2;
        c.certSubmittedAt = now();
        return "提交成功";
    }

    private Bill ongoingParking(String plate) {
        return bills.stream().filter(b -> PARKING.equals(b.billType) && b.lot != null && empty(b.exitTime)
                && b.plateNumber.equalsIgnoreCase(plate)).findFirst().orElse(null);
    }

    /** The bill the home card shows for a plate: current parking, else the latest unpaid bill. */
    private Bill currentBill(User me, String plate) {
        List<Bill> mine = newestFirst(billsOf(me), b -> b.createdTime);
        return mine.stream().filter(b -> plate.equals(b.plateNumber) && PARKING.equals(b.billType) && empty(b.exitTime))
                .findFirst().orElseGet(() -> mine.stream().filter(b -> plate.equals(b.plateNumber) && BE_PAID.equals(b.status))
                        .findFirst().orElse(null));
    }

    List<Object> plateNums(User me) {
        return carsOf(me).stream().map(c -> {
            Bill b = currentBill(me, c.plateNumber);
            return (Object) obj("plateNumber", c.plateNumber, "isCertified", c.status,
                    "status", b == null ? null : empty(b.exitTime) ? 1 : 0);
        }).collect(Collectors.toList());
    }

    List<Object> homeBills(User me) {
        return carsOf(me).stream().map(c -> currentBill(me, c.plateNumber)).filter(b -> b != null)
                .map(b -> (Object) billJson(b)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- parking (entry and exit are outside events)

    void enter(String plate, long parkId, String carportNumber, long at) {
        Lot lot = lots.get(parkId);
        if (lot == null) throw new Fail("停车场不存在");
        if (ongoingParking(plate) != null) throw new Fail("车辆已在场内");
        Carport cp = carportNumber == null ? null : lot.carports.stream()
                .filter(c -> c.carportNumber.equals(carportNumber)).findFirst().orElseThrow(() -> new Fail("车位不存在"));
        if (cp != null && cp.status != 2) throw new Fail("车位不可用");
        if (cp != null) cp.status = 1;
        Car owner = cars.stream().filter(c -> c.plateNumber.equalsIgnoreCase(plate))
                .max(Comparator.comparingInt(c -> c.status == 3 ? 1 : 0)).orElse(null);
        Bill b = new Bill();
        b.id = nextId++;
        b.userId = owner == null ? null : owner.userId;
        b.plateNumber = plate.toUpperCase();
        b.parkName = lot.name;
        b.billType = PARKING;
        b.status = INIT;
        b.createdTime = b.entryTime = fmt(at);
        b.exitTime = "";
        b.orderId = "P" + COMPACT.format(Instant.ofEpochMilli(at)) + b.id;
        b.schemeId = lot.rates.isEmpty() ? null : lot.rates.get(0).schemeId;
        b.lot = lot;
        b.carport = cp;
        b.entryAt = at;
        bills.add(b);
        parkingFee(b, now());
    }

    void exit(String plate) {
        Bill b = ongoingParking(plate);
        if (b == null) throw new Fail("车辆不在场内");
        long t = now();
        parkingFee(b, t);
        b.exitTime = fmt(t);
        if (b.carport != null) b.carport.status = 2;
        if (b.fee > 0) {
            b.status = BE_PAID;
        } else {
            b.status = PAID;
            b.paymentTime = b.exitTime;
        }
    }

    Object findCar(String plate, Double lat, Double lng) {
        Bill b = plate == null ? null : ongoingParking(plate.trim());
        if (b == null) throw new Fail("未找到车辆");
        Lot lot = b.lot;
        Carport cp = b.carport;
        boolean near = lat != null && lng != null
                && meters(lat, lng, num(lot.latitude, 0), num(lot.longitude, 0)) <= config.findCarRadiusMeters;
        boolean cpPos = cp != null && cp.latitude != null && cp.longitude != null;
        Object found = obj("poiId", cp == null ? null : cp.poiId, "parkName", lot.name,
                "carportNumber", cp == null ? null : cp.carportNumber, "partitionName", cp == null ? null : cp.partitionName,
                "entryTime", b.entryTime, "longitude", cpPos ? cp.longitude : lot.longitude,
                "latitude", cpPos ? cp.latitude : lot.latitude, "buildID", lot.buildingId, "token", lot.buildToken,
                "inRange", near);
        // Without a fix (underground) a lot with beacons answers "not placed" with its building
        // and token, so the app connects the beacons and then walks to the car.
        if ((lat == null || lng == null) && lot.buildingId != null && lot.buildToken != null)
            throw new Fail("500", "未获取到您的位置，请连接蓝牙", found);
        return found;
    }

    // ---------------------------------------------------------------- bills, wallet, payment

    private int certOf(Bill b) {
        Car c = cars.stream().filter(x -> b.userId != null && x.userId == b.userId && x.plateNumber.equals(b.plateNumber))
                .findFirst().orElse(null);
        return c != null ? c.status : b.isCertified != null ? b.isCertified : 1;
    }

    Map<String, Object> billJson(Bill b) {
        return obj("id", b.id, "plateNumber", b.plateNumber, "parkName", b.parkName, "rechargeBegin", b.rechargeBegin,
                "fee", b.fee, "invoiceStatus", b.invoiceStatus, "status", b.status, "billType", b.billType,
                "isCertified", certOf(b), "parkTime", b.parkTime, "createdTime", b.createdTime, "orderId", b.orderId,
                "paymentType", b.paymentType, "entryTime", b.entryTime, "exitTime", b.exitTime,
                "paymentTime", b.paymentTime, "taxRate", b.taxRate, "pileId", b.pileId, "schemeId", b.schemeId,
                "rechargeDuration", b.rechargeDuration, "rechargeElectric", b.rechargeElectric);
    }

    Page billList(User me, String month, Integer type, String invoiceStatus, int pageNum, int pageSize) {
        List<Object> rows = newestFirst(billsOf(me), b -> b.createdTime).stream()
                .filter(b -> type == null || (type == 1) == PARKING.equals(b.billType))
                .filter(b -> empty(month) || nz(b.createdTime).replace('-', '/').startsWith(month))
                .filter(b -> empty(invoiceStatus) || invoiceStatus.equals(b.invoiceStatus))
                .map(b -> (Object) billJson(b)).collect(Collectors.toList());
        return page(rows, pageNum, pageSize);
    }

    Object billDetail(User me, long id) {
        return billJson(billsOf(me).stream().filter(b -> b.id == id).findFirst().orElseThrow(() -> new Fail("账单不存在")));
    }

    private Bill ownBillByOrder(User me, String orderId) {
        return billsOf(me).stream().filter(b -> b.orderId.equals(orderId)).findFirst().orElseThrow(() -> new Fail("订单不存在"));
    }

    private void addWallet(long userId, String type, int fee, String time) {
        WalletItem w = new WalletItem();
        w.id = nextId++;
        w.userId = userId;
        w.type = type;
        w.fee = fee;
        w.payTime = time;
        wallet.add(w);
    }

    private void addRecord(Bill b) {
        Record r = new Record();
        r.userId = b.userId;
        r.createTime = b.paymentTime;
        r.name = nz(b.parkName);
        r.plateNumber = nz(b.plateNumber);
        r.type = b.billType;
        if (PARKING.equals(b.billType)) r.parkTime = nz(b.parkTime);
        else if (CHARG.equals(b.billType)) r.chargingTime = nz(b.rechargeDuration);
        else r.seizeTime = nz(b.parkTime);
        records.add(r);
    }

    private void markPaid(Bill b, String way, String time) {
        b.status = PAID;
        b.paymentType = way;
        b.paymentTime = time;
        addRecord(b);
    }

    Page walletRecords(User me, String month, int pageNum, int pageSize) {
        return page(newestFirst(wallet.stream().filter(w -> w.userId == me.id && (empty(month) || nz(w.payTime).startsWith(month)))
                .collect(Collectors.toList()), w -> w.payTime), pageNum, pageSize);
    }

    Page parkChargeRecords(User me, int pageNum, int pageSize) {
        return page(newestFirst(records.stream().filter(r -> r.userId == me.id).collect(Collectors.toList()),
                r -> r.createTime), pageNum, pageSize);
    }

    String balancePay(User me, Integer fee, String orderNumber) {
        Bill b = ownBillByOrder(me, orderNumber);
        if (!BE_PAID.equals(b.status)) throw new Fail("账单无需支付");
        if (fee == null || fee != b.fee) throw new Fail("支付金额不正确");
        if (me.balance < fee) throw new Fail("余额不足");
        me.balance -= fee;
        addWallet(me.id, b.billType, fee, fmt(now()));
        markPaid(b, BALANCE, fmt(now()));
        return "支付成功";
    }

    Object prepay(User me, Double totalFee, String outTradeNo, String attach) {
        if (totalFee == null || Math.round(totalFee) <= 0) throw new Fail("支付金额不正确");
        JsonObject a;
        try {
            a = JsonParser.parseString(nz(attach)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("订单类型错误");
        }
        Payment p = new Payment();
        p.kind = a.has("type") ? a.get("type").getAsString() : "";
        p.totalFee = (int) Math.round(totalFee);
        if ("PARK".equals(p.kind)) {
            Bill b = ownBillByOrder(me, outTradeNo);
            if (!BE_PAID.equals(b.status)) throw new Fail("账单无需支付");
            p.balanceFee = a.has("balanceFee") ? (int) num(a.get("balanceFee").getAsString(), -1) : 0;
            if (p.balanceFee < 0 || p.balanceFee > me.balance) throw new Fail("余额不足");
            if (p.balanceFee + p.totalFee != b.fee) throw new Fail("支付金额不正确");
            p.outTradeNo = b.orderId;
        } else if (!"APP".equals(p.kind)) {
            throw new Fail("订单类型错误");
        }
        p.userId = me.id;
        p.createdAt = now();
        p.prepayid = "wx" + COMPACT.format(Instant.ofEpochMilli(p.createdAt)) + (nextId++);
        payments.put(p.prepayid, p);
        log("prepay " + p.prepayid + " (" + p.kind + ", " + p.totalFee + " fen) for user " + me.phone + " is pending");
        String nonce = hex(16), ts = String.valueOf(p.createdAt / 1000);
        // The sign is the uppercase MD5 of the sorted fields alone, with a fixed partnerid. WeChat
        // Pay's APP signing appends "&key=" and the merchant's API key to that string before
        // hashing, so a check against a real merchant key will not match this value.
        return obj("appid", config.wechatAppId, "noncestr", nonce, "package", "Sign=WXPay", "partnerid", "stub-partner",
                "prepayid", p.prepayid, "sign", md5("appid=" + config.wechatAppId + "&noncestr=" + nonce
                        + "&package=Sign=WXPay&partnerid=stub-partner&prepayid=" + p.prepayid + "&timestamp=" + ts),
                "timestamp", ts, "trade_type", "APP");
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String lastPendingPrepay() {
        String last = null;
        for (Payment p : payments.values()) if (!p.paid) last = p.prepayid;
        return last;
    }

    /** WeChat's notification that a prepay order was paid. */
    String settle(String prepayid) {
        Payment p = payments.get(prepayid == null ? nz(lastPendingPrepay()) : prepayid);
        if (p == null) throw new Fail("支付单不存在");
        if (p.paid) throw new Fail("支付单已支付");
        if (now() - p.createdAt > 20 * 60_000) throw new Fail("支付单已过期");
        User u = users.get(p.userId);
        if ("APP".equals(p.kind)) {
            u.balance += p.totalFee;
            addWallet(u.id, WALLET, p.totalFee, fmt(now()));
        } else {
            Bill b = ownBillByOrder(u, p.outTradeNo);
            if (!BE_PAID.equals(b.status)) throw new Fail("账单无需支付");
            if (u.balance < p.balanceFee) throw new Fail("余额不足");
            u.balance -= p.balanceFee;
            if (p.balanceFee > 0) addWallet(u.id, b.billType, p.balanceFee, fmt(now()));
            markPaid(b, p.balanceFee > 0 ? MIXTURE : WECHAT, fmt(now()));
        }
        p.paid = true;
        return p.prepayid;
    }

    String report(User me, JsonObject body) {
        String type = body.has("type") ? body.get("type").getAsString() : "";
        String orderId = body.has("orderId") ? body.get("orderId").getAsString() : null;
        if ("2".equals(type) || orderId != null) ownBillByOrder(me, orderId);
        if (!body.has("description") || body.get("description").getAsString().isBlank()) throw new Fail("请填写问题描述");
        JsonObject r = body.deepCopy();
        r.addProperty("userId", me.id);
        r.addProperty("createTime", fmt(now()));
        reports.add(r);
        return "提交成功";
    }

    // ---------------------------------------------------------------- parking lots

    private static int secs(String hms) {
        String[] p = nz(hms).split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + (p.length > 2 ? Integer.parseInt(p[2]) : 0);
    }

    private Rate rateAt(Lot lot, long ms) {
        int t = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay();
        for (Rate r : lot.rates) {
            int s = secs(r.start), e = secs(r.end) == 0 ? 86400 : secs(r.end);
            if (s < e ? t >= s && t < e : t >= s || t < e) return r;
        }
        return null;
    }

    private static String tagName(String tag) {
        return switch (nz(tag)) { case "1" -> "平"; case "2" -> "谷"; case "3" -> "峰"; default -> null; };
    }

    private static List<Port> portsOf(Lot lot) {
        return lot.piles.stream().flatMap(p -> p.ports.stream()).collect(Collectors.toList());
    }

    private Lot lot(String id) {
        return id == null ? null : lots.get(parseId(id, "停车场不存在"));
    }

    Map<String, Object> poi(Lot lot, User me) {
        List<Port> ports = portsOf(lot);
        Rate cur = rateAt(lot, now());
        Rate next = cur == null ? null : lot.rates.stream().filter(r -> secs(r.start) == secs(cur.end) % 86400).findFirst().orElse(null);
        return obj("name", lot.name, "address", nz(lot.address), "id", lot.id, "mangeType", lot.mangeType, "img", lot.img,
                "longitude", lot.longitude, "latitude", lot.latitude,
                "fastChargingNum", count(ports, p -> p.type == 1),
                "leisureFastChargingNum", count(ports, p -> p.type == 1 && p.status == 3),
                "generalChargingNum", count(ports, p -> p.type == 2),
                "leisureGeneralChargingNum", count(ports, p -> p.type == 2 && p.status == 3),
                "berthNum", lot.carports.size(), "leisureBerthNum", count(lot.carports, c -> c.status == 2),
                "tag", lot.tag, "linkman", lot.linkman, "contactNumber", lot.contactNumber,
                "isCollection", me != null && me.favourites.contains(lot.id) ? 1 : 0,
                "buildingId", lot.buildingId, "buildToken", lot.buildToken, "resParkBuildingList", lot.entrances,
                "resParkBoundsDto", lot.bounds, "resParkRateDto", cur, "nextResParkRateDto", next,
                "resParkFloorList", lot.floors);
    }

    private static boolean matches(Lot lot, Filter f) {
        List<Port> ports = portsOf(lot);
        int idle = count(ports, p -> p.status == 3);
        if (f.carportType == 1 && lot.carports.isEmpty() || f.carportType == 2 && ports.isEmpty()) return false;
        if (f.chargeType != 0 && ports.stream().noneMatch(p -> p.type == f.chargeType)) return false;
        if (f.chargePileType == 1 && idle == 0 || f.chargePileType == 2 && (ports.isEmpty() || idle * 2 < ports.size())) return false;
        if (f.parkFeeType == 1 && lot.freeMinutes <= 0 || f.parkFeeType == 2 && lot.hourlyFee > 0) return false;
        if (f.voltage != 0 && ports.stream().noneMatch(p -> {
            double v = num(p.nominalVoltage, 0);
            return f.voltage == 1 ? v >= 200 && v <= 500 : v >= 700;
        })) return false;
        if (f.managementType != 0 && lot.mangeType != f.managementType) return false;
        return ports.isEmpty() || ports.stream().anyMatch(p -> {
            double kw = num(p.ratedPower, 0);
            return kw >= f.minRatedPower && kw <= f.maxRatedPower;
        });
    }

    List<Object> searchNearby(User me, JsonObject body, Double lat, Double lng, String parkName) {
        Filter f = gson.fromJson(body, Filter.class);
        boolean located = lat != null && lng != null;
        return lots.values().stream()
                .filter(l -> !located || f.distance <= 0 || meters(lat, lng, num(l.latitude, 0), num(l.longitude, 0)) <= f.distance * 1000.0)
                .filter(l -> empty(parkName) || nz(l.name).contains(parkName) || nz(l.address).contains(parkName))
                .filter(l -> matches(l, f))
                .sorted(Comparator.comparingDouble(l -> located ? meters(lat, lng, num(l.latitude, 0), num(l.longitude, 0)) : 0))
                .map(l -> (Object) poi(l, me)).collect(Collectors.toList());
    }

    Object parkDetail(User me, String id) {
        Lot lot = lot(id);
        if (lot == null) throw new Fail("停车场不存在");
        return poi(lot, me);
    }

    List<Object> portList(String id, int pageNum, int pageSize) {
        Lot lot = empty(id) ? null : lots.get((long) num(id, -1));
        return lot == null ? List.of() : slice(portsOf(lot), pageNum, pageSize).stream().map(p -> (Object) obj(
                "id", p.id, "number", p.number, "name", p.name, "ratedPower", p.ratedPower,
                "nominalVoltage", p.nominalVoltage, "chargingPileNumber", p.pile.number, "status", p.status, "type", p.type,
                "chargingProgress", p.session != null && p.session.state == 2 ? (int) p.session.soc : null))
                .collect(Collectors.toList());
    }

    List<Object> carportList(String id, int pageNum, int pageSize) {
        Lot lot = empty(id) ? null : lots.get((long) num(id, -1));
        return lot == null ? List.of() : slice(lot.carports, pageNum, pageSize).stream().map(c -> (Object) obj(
                "carportNumber", c.carportNumber, "partitionName", c.partitionName, "type", c.type, "status", c.status))
                .collect(Collectors.toList());
    }

    String collect(User me, String parkId, int flag) {
        Lot lot = lot(parkId);
        if (lot == null) throw new Fail("停车场不存在");
        me.favourites.remove(lot.id);
        if (flag == 1) me.favourites.add(lot.id);
        return flag == 1 ? "收藏成功" : "已取消收藏";
    }

    List<Object> collections(User me, Integer pageNum, Integer pageSize) {
        List<Object> all = new ArrayList<>();
        for (Long id : me.favourites) all.add(0, poi(lots.get(id), me));
        return pageNum == null ? all : slice(all, pageNum, pageSize == null ? 10 : pageSize);
    }

    Scheme scheme(String id) {
        Scheme s = schemes.get((int) num(id, -1));
        if (s == null) throw new Fail("收费方案不存在");
        return s;
    }

    // ---------------------------------------------------------------- navigation recommendation

    private Carport carport(Predicate<Carport> p) {
        return lots.values().stream().flatMap(l -> l.carports.stream()).filter(p).findFirst().orElse(null);
    }

    private Map<String, Object> navi(Carport c) {
        boolean charging = c.type >= 1 && c.type <= 3;
        Port port = portsOf(c.lot).stream().filter(p -> p.carportId == c.id).findFirst().orElse(null);
        return obj("id", String.valueOf(c.id), "carportNumber", c.carportNumber, "type", charging ? c.type : 4,
                "poiId", c.poiId, "floorId", c.floorId, "x", c.x, "y", c.y, "partitionName", c.partitionName,
                "chargePortNumber", port == null ? null : port.number, "latitude", c.latitude, "longitude", c.longitude,
                "floor", String.valueOf(c.floor));
    }

    Object recommend(User me, String coordinate, String parkId) {
        Lot lot = lot(parkId);
        if (lot == null) throw new Fail("停车场不存在");
        String[] xyz = nz(coordinate).replaceAll("[()\\s]", "").split(",");
        double x = num(xyz[0], 0), y = xyz.length > 1 ? num(xyz[1], 0) : 0;
        int floor = xyz.length > 2 ? (int) num(xyz[2], 0) : 0;
        boolean wantCharging = me.filter.carportType == 2;
        Carport best = lot.carports.stream().filter(c -> c.status == 2).min(Comparator.comparingDouble(c ->
                ((c.type >= 1 && c.type <= 3) != wantCharging ? 1e12 : 0) + (c.floor != floor ? 1e9 : 0)
                        + Math.hypot(num(c.x, 0) - x, num(c.y, 0) - y))).orElseThrow(() -> new Fail("暂无空闲车位"));
        return navi(best);
    }

    Object byPoi(String poiId) {
        Carport c = carport(x -> x.poiId != null && x.poiId.equals(poiId));
        if (c == null) throw new Fail("未找到对应车位");
        return navi(c);
    }

    int carportStatus(String id) {
        Carport c = carport(x -> String.valueOf(x.id).equals(id));
        if (c == null) throw new Fail("车位不存在");
        return c.status == 2 ? 1 : 2;
    }

    // ---------------------------------------------------------------- charging

    private Port port(Predicate<Port> p) {
        return lots.values().stream().flatMap(l -> portsOf(l).stream()).filter(p).findFirst().orElse(null);
    }

    Object scan(String deviceId) {
        Port p = port(x -> x.deviceId != null && x.deviceId.equals(deviceId));
        if (p == null) throw new Fail("未找到该充电设备");
        Lot lot = p.pile.lot;
        Rate r = rateAt(lot, now());
        return obj("deviceId", p.deviceId, "carportId", p.carportId == 0 ? null : p.carportId, "parkId", (int) lot.id,
                "parkName", lot.name, "pileId", p.pile.id, "pileName", p.pile.name, "pileNumber", p.pile.number,
                "portName", p.name, "portNumber", p.number,
                "rate", r == null ? null : String.format("%.2f元/度", (r.energyCharge + r.serviceCharge) / 100.0),
                "ratedPower", p.ratedPower, "schemeId", p.pile.schemeId, "status", p.status,
                "tag", r == null ? null : tagName(r.tag), "type", p.type);
    }

    void plugGun(String deviceId, boolean plugged) {
        Port p = port(x -> x.deviceId != null && x.deviceId.equals(deviceId));
        if (p == null) throw new Fail("未找到该充电设备");
        p.unplugged = !plugged;
    }

    private Port portAt(String pileNo, String gunNo) {
        return port(p -> p.pile.number.equals(pileNo) && p.number.equals(gunNo));
    }

    String startCharging(User me, String pileNo, String gunNo, Integer type, Integer prepaid) {
        Port p = portAt(pileNo, gunNo);
        if (p == null) throw new Fail("充电桩不存在");
        if (sessions.values().stream().anyMatch(s -> s.userId == me.id && s.state != 3)) throw new Fail("您有正在进行的充电订单");
        if (p.status != 3) throw new Fail(p.status == 1 ? "充电枪使用中" : p.status == 2 ? "充电桩离线" : "充电桩故障");
        if (type != null && type != p.type) throw new Fail("充电类型不匹配");
        if (prepaid == null || prepaid <= 0) throw new Fail("预付金额不正确");
        if (me.balance < prepaid) throw new Fail("余额不足");
        if (p.unplugged) return "0"; // the charger answers "gun not connected"; the app asks again
        long t = now();
        Session s = new Session();
        s.sequence = COMPACT.format(Instant.ofEpochMilli(t)) + (nextId++);
        s.uid = (int) nextId++;
        s.userId = me.id;
        s.port = p;
        s.prepaid = prepaid;
        s.createdAt = s.lastTick = t;
        s.soc = config.startSoc;
        s.plate = carsOf(me).stream().filter(c -> c.isDefault == 1).map(c -> c.plateNumber).findFirst().orElse("");
        me.balance -= prepaid; // held while charging; the unused part comes back on finish
        Bill b = new Bill();
        b.id = nextId++;
        b.userId = me.id;
        b.plateNumber = s.plate;
        b.parkName = p.pile.lot.name;
        b.billType = CHARG;
        b.status = CHARGING;
        b.createdTime = b.entryTime = b.rechargeBegin = fmt(t);
        b.exitTime = "";
        b.orderId = s.sequence;
        b.pileId = p.pile.id;
        b.schemeId = p.pile.schemeId;
        b.rechargeElectric = 0;
        b.rechargeDuration = duration(0);
        bills.add(b);
        s.bill = b;
        p.session = s;
        p.status = 1;
        sessions.put(s.sequence, s);
        return s.sequence;
    }

    private static int allAmount(Session s) {
        return (int) Math.min(s.prepaid, Math.round(s.chargingAmount + s.serviceAmount));
    }

    /** Runs the charger from the last tick to the given time; stops when the prepaid sum or the battery runs out. */
    private void advance(Session s, long to) {
        if (s.state == 3) return;
        long chargeAt = s.createdAt + config.connectSeconds * 1000L;
        if (to < chargeAt) {
            s.state = to - s.createdAt < 1000 ? 0 : 1;
            return;
        }
        if (s.state < 2) {
            s.state = 2;
            s.lastTick = chargeAt;
        }
        double kw = num(s.port.ratedPower, 7);
        while (s.lastTick < to) {
            long step = Math.min(to - s.lastTick, 60_000);
            Rate r = rateAt(s.port.pile.lot, s.lastTick);
            int energyPrice = r == null ? 0 : r.energyCharge, servicePrice = r == null ? 0 : r.serviceCharge;
            double kwh = kw * step / 3_600_000.0, cost = kwh * (energyPrice + servicePrice);
            double left = s.prepaid - (s.chargingAmount + s.serviceAmount), room = (100 - s.soc) / 100 * config.batteryKwh;
            double frac = 1;
            if (cost > left) frac = Math.max(0, left / cost);
            if (kwh > room) frac = Math.min(frac, Math.max(0, room / kwh));
            kwh *= frac;
            s.energy += kwh * 100;
            s.chargingAmount += kwh * energyPrice;
            s.serviceAmount += kwh * servicePrice;
            s.soc = Math.min(100, s.soc + kwh / config.batteryKwh * 100);
            s.lastTick += Math.round(step * frac);
            if (frac < 1) {
                finish(s, s.lastTick);
                return;
            }
        }
        s.bill.fee = allAmount(s);
        s.bill.rechargeElectric = (int) s.energy;
        s.bill.rechargeDuration = duration((to - s.createdAt) / 1000);
    }

    private void finish(Session s, long at) {
        s.state = 3;
        s.endAt = at;
        s.port.session = null;
        s.port.status = 3;
        int fee = allAmount(s);
        User u = users.get(s.userId);
        u.balance += s.prepaid - fee;
        Bill b = s.bill;
        b.fee = fee;
        b.rechargeElectric = (int) s.energy;
        b.rechargeDuration = duration((at - s.createdAt) / 1000);
        b.exitTime = fmt(at);
        if (fee > 0) addWallet(u.id, CHARG, fee, b.exitTime);
        markPaid(b, BALANCE, b.exitTime);
    }

    private Session ownSession(User me, String sequence) {
        Session s = sequence == null ? null : sessions.get(sequence);
        if (s == null || s.userId != me.id) throw new Fail("充电订单不存在");
        return s;
    }

    Object chargingState(User me, String sequence) {
        Session s = ownSession(me, sequence);
        boolean on = s.state == 2, dc = s.port.type == 1;
        double kw = num(s.port.ratedPower, 7);
        int all = allAmount(s), energyFee = (int) Math.min(all, Math.round(s.chargingAmount));
        return obj("chargingNo", s.port.pile.number, "gunNo", (int) num(s.port.number, 0), "gunType", s.port.type,
                "state", s.state, "startTime", fmt(s.createdAt), "endTime", s.state == 3 ? fmt(s.endAt) : null,
                "soc", String.valueOf((int) s.soc), "allAmount", all, "chargingAmount", energyFee,
                "serviceAmount", all - energyFee, "chargingSequence", s.sequence,
                "currentTime", fmt(s.state == 3 ? s.endAt : now()),
                "chargingVoltage", on ? (dc ? 4000 : 2200) : 0,
                "chargingCurrent", on ? (int) Math.round(kw * 10000 / (dc ? 400 : 220)) : 0,
                "plateNumber", s.plate);
    }

    String stopCharging(User me, String pileNo, String gunNo) {
        Port p = portAt(pileNo, gunNo);
        Session s = p == null ? null : p.session;
        if (s == null || s.userId != me.id) throw new Fail("未找到进行中的充电");
        finish(s, Math.max(now(), s.createdAt));
        return "已结束充电";
    }

    Object chargingOrder(User me, String sequence) {
        Session s = ownSession(me, sequence);
        boolean done = s.state == 3;
        return obj("parkName", s.port.pile.lot.name, "uid", s.uid, "fee", allAmount(s), "plateNumber", s.plate,
                "status", done ? "充电完成" : "充电中",
                "rechargeDuration", (int) (((done ? s.endAt : now()) - s.createdAt) / 1000),
                "rechargeElectric", (int) s.energy, "advancePayment", s.prepaid, "amount", done ? allAmount(s) : 0,
                "isStatus", done ? PAID : CHARGING, "paymentType", BALANCE);
    }
}
