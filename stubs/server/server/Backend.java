// Part of the backend stand-in (stubs/server), which stands in for the app's server; see StandInServer.
// The endpoints, each answering the JSON the app's response class reads, and the state they keep in
// memory (devices, accounts, sessions, SMS codes, records, favorites, dislikes, channel choices,
// addresses, uploaded avatars). What a server holds beforehand comes from data.json.
// Sign-in is a plain stand-in: the app sends passwords RSA-encrypted for a private key nobody has, so
// it compares what it can (the account exists, a password was sent) and keeps no password.
package server;

import static server.StandInServer.list;
import static server.StandInServer.map;
import static server.StandInServer.ok;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.StandInServer.Call;
import server.StandInServer.Fail;

final class Backend {

    static final class User {
        String id, mobile, userName, nick, birthday, avatarUrl;
        Integer gender;
        final List<Record> records = new ArrayList<>();
        final List<String> favorites = new ArrayList<>();
        List<String> channels;
        boolean pwdSet = true;   // a password was ever set (registered with one, or set later)
    }

    static final class Record {
        String id, projectId, createTime;
        int status = 2, isNew = 1, visited;
        final Map<String, String> values = new LinkedHashMap<>();
    }

    static final class Device {
        String token, birthday;
        Integer gender;
        List<String> tags = new ArrayList<>();
    }

    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
    /** "user <id>" or "device <id>" -> the articles it disliked, each with the reason ids given. */
    private final Map<String, Map<String, List<String>>> dislikes = new HashMap<>();
    private final Map<String, Map<String, Object>> projects = new LinkedHashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    /** mobile -> {type, code} of the last SMS code sent there. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    Backend(StandInServer s, Map<String, Object> data) {
        this.data = data;
        for (Object a : list(data.get("articles"))) articles.put((String) map(a).get("Article"), map(a));
        for (Object p : list(data.get("projects"))) projects.put((String) map(p).get("Id"), map(p));
        for (Object o : list(data.get("accounts"))) {
            Map<String, Object> a = map(o);
            User u = newUser((String) a.get("Mobile"));
            u.userName = (String) a.get("UserName");
            u.nick = (String) a.get("UserNick");
            u.gender = a.get("Gender") == null ? null : ((Number) a.get("Gender")).intValue();
            u.birthday = (String) a.get("Birthday");
            for (Object f : list(a.get("Favorites"))) u.favorites.add((String) f);
            u.pwdSet = intOf(a.get("NoPwd"), 0) == 0;
            for (Object ro : list(a.get("Records"))) {
                Map<String, Object> r = map(ro);
                Record rec = newRecord(u, (String) r.get("Project"));
                rec.createTime = (String) r.get("CreateTime");
                rec.status = intOf(r.get("Status"), 2);
                rec.isNew = intOf(r.get("IsNew"), 0);
                rec.visited = intOf(r.get("Visited"), 1);
                map(r.get("Values")).forEach((k, v) -> rec.values.put(k, String.valueOf(v)));
            }
        }

        // Common/Init (CrowdApi)
        s.api("Common/Init/start", false, this::start);
        s.api("Common/Init/addDeviceToken", false, c -> {
            device(c).token = c.need("token", "缺少推送标识");
            return ok(null);
        });
        s.api("Common/Init/setUserByDevice", false, this::setUserByDevice);
        s.api("Common/Init/getAllTags", false, c -> {
            String g = c.p("gender");
            return ok(list(data.get("tags")).stream().map(StandInServer::map)
                    .filter(t -> g.isEmpty() || t.get("Gender") == null || g.equals(String.valueOf(t.get("Gender"))))
                    .map(t -> Json.obj("Id", t.get("Id"), "Name", t.get("Name"))).collect(Collectors.toList()));
        });

        // Articles and channels (ChannelApi, ArticleApi)
        s.api("Health/ArticleChannel/getAll", false, c -> ok(channelsOf(null)));
        s.api("Health/ArticleChannel/getMy", false, c -> ok(channelsOf(myChannels(c))));
        s.api("Health/ArticleChannel/save", true, c -> {
            List<String> ids = new ArrayList<>();
            for (String id : c.p("channelid").split(",")) {
                if (id.isEmpty() || id.equals("0")) continue;
                if (!channelExists(id)) throw new Fail(400, "频道不存在: " + id);
                ids.add(id);
            }
            c.user.channels = ids;
            return ok(null);
        });
        s.api("Health/Article/getList", false, c -> {
            String ch = c.p("channelid").isEmpty() ? "0" : c.p("channelid");
            if (!channelExists(ch)) throw new Fail(400, "频道不存在");
            Map<String, List<String>> disliked = dislikes.getOrDefault(dislikeOwner(c), Map.of());
            List<Object> all = articles.values().stream()
                    .filter(a -> ch.equals("0") || list(a.get("Channels")).contains(ch))
                    .filter(a -> !disliked.containsKey(a.get("Article")))
                    .map(Backend::articleJson).collect(Collectors.toList());
            Map<String, Object> page = page(c, all, 30);
            if (c.p("getchannel").equals("1")) page.put("Channel", channelsOf(myChannels(c)));
            return ok(page);
        });

        // Favorites (ItemApi)
        s.api("Common/Favorite/getMyList", true, c -> {
            List<Object> all = new ArrayList<>();
            if (c.i("type", 1) == 1) {
                for (String id : c.user.favorites) if (articles.containsKey(id)) all.add(articleJson(articles.get(id)));
            }
            return ok(page(c, all, 30));
        });

        // Articles: dislike, search, favorites
        s.api("Health/Article/getDislikeReason", false, c -> {
            article(c);
            return ok(list(data.get("dislikeReasons")));
        });
        s.api("Health/Article/dislike", false, c -> {
            String id = article(c);
            List<String> reasons = c.p("reasonid").isEmpty() ? List.of() : Arrays.asList(c.p("reasonid").split(","));
            for (String r : reasons) {
                if (!has(data.get("dislikeReasons"), "Id", r)) {
                    throw new Fail(400, "原因不存在: " + r);
                }
            }
            dislikes.computeIfAbsent(dislikeOwner(c), k -> new LinkedHashMap<>()).put(id, reasons);
            return ok(null);
        });
        s.api("Search/Article/getHotSearch", false, c -> ok(list(data.get("hotKeywords")).stream()
                .map(k -> Json.obj("KeyWord", k)).collect(Collectors.toList())));
        s.api("Search/Article/searchArticle", false, c -> ok(page(c, search(c, articles.keySet()), 30)));
        s.api("Search/Article/searchMyFavorite", true, c -> ok(page(c, search(c, c.user.favorites), 30)));
        s.api("Common/Favorite/dislike", true, c -> {
            String id = c.need("itemid", "缺少收藏内容");
            if (c.i("type", 0) != 1 || !c.user.favorites.remove(id)) throw new Fail(400, "未收藏该内容");
            return ok(null);
        });

        // Health records (ProjectApi)
        s.api("Health/Record/getMyList", true, c -> {
            List<Object> all = new ArrayList<>();
            c.user.records.stream().sorted((a, b) -> b.createTime.compareTo(a.createTime)).forEach(r -> {
                Map<String, Object> p = projects.get(r.projectId);
                all.add(Json.obj("RecordId", r.id, "ProjectName", p.get("Name"), "ProjectIcon", p.get("Icon"),
                        "IsNew", r.isNew, "Status", r.status, "Visited", r.visited, "CreateTime", r.createTime,
                        "AbnormalIndicators", abnormal(r).stream().map(a -> Json.obj("IndicatorName", a.get("IndicatorName"),
                                "Result", a.get("Result"), "AbnormalValue", a.get("AbnormalValue"))).collect(Collectors.toList())));
            });
            return ok(page(c, all, 15));
        });
        s.api("Health/Record/getRecord", true, this::record);
        profileAndAddresses(s);   // Profile and addresses

        // Health records: test items, hand entry, photo upload, delete
        s.api("Health/Record/getTestItems", false, c -> ok(list(testProject(c).get("Items"))));
        s.api("Health/Record/addRecord", true, this::addRecord);
        s.api("Health/Record/uploadRecord", true, c -> {
            Map<String, Object> p = testProject(c);
            byte[] img = c.files.get("img");
            if (img == null || img.length == 0) throw new Fail(400, "请选择图片");
            Record r = newRecord(c.user, (String) p.get("Id"));
            r.status = 1;   // processing: recognising the strips from the photo is not rebuilt
            return ok(null);
        });
        s.api("Health/Record/delRecord", true, c -> {
            c.user.records.remove(myRecord(c));
            return ok(null);
        });

        // Accounts (ApiClient)
        s.api("Center/User/getUserInfo", true, c -> {
            User u = c.user;
            return ok(Json.obj("UserId", u.id, "UserName", u.userName, "UserNick", u.nick,
                    "Gender", u.gender == null ? -1 : u.gender, "Birthday", u.birthday == null ? "" : u.birthday,
                    "AvatarUrl", u.avatarUrl, "Mobile", u.mobile, "AllowModifyName", u.userName.equals(u.mobile) ? 1 : 0,
                    "NoPwd", u.pwdSet ? 0 : 1));
        });
        s.api("Passport/User/sendMobileCode", false, this::sendMobileCode);
        s.api("Passport/User/login", false, c -> {
            String name = c.need("name", "请输入账号");
            c.need("pwd", "请输入密码");
            return signIn(users.stream().filter(u -> name.equals(u.mobile) || name.equals(u.userName)).findFirst()
                    .orElseThrow(() -> new Fail(400, "账号不存在")));
        });
        s.api("Passport/User/reg", false, c -> {
            String mobile = mobile(c);
            checkCode(c, mobile, 2);
            c.need("pwd", "请输入密码");
            if (userByMobile(mobile) != null) throw new Fail(400, "该手机号已注册");
            return signIn(newUser(mobile));
        });
        s.api("Passport/User/loginByCode", false, c -> {
            String mobile = mobile(c);
            checkCode(c, mobile, 3);
            User u = userByMobile(mobile);
            if (u == null) throw new Fail(400, "该手机号未注册");
            return signIn(u);
        });
        s.api("Passport/User/logout", true, c -> {
            sessions.remove(c.auth);
            return ok(null);
        });

        // Accounts: a new password after the SMS sign-in, a first password, a first password with a mobile;
        // each answers a new sign-in. An account without a mobile keeps it empty (see data.json).
        s.api("Passport/User/resetPwd", true, c -> {
            c.need("newpwd", "请输入新密码");
            c.user.pwdSet = true;
            return signIn(c.user);
        });
        s.api("Passport/User/setPwd", true, c -> {
            c.need("pwd", "请输入密码");
            if (c.user.pwdSet) throw new Fail(400, "已设置过密码");
            c.user.pwdSet = true;
            return signIn(c.user);
        });
        s.api("Passport/User/setPwdAndMobile", true, c -> {
            String mobile = mobile(c);
            c.need("pwd", "请输入密码");
            if (userByMobile(mobile) != null) throw new Fail(400, "该手机号已注册");
            checkCode(c, mobile, 7);
            if (c.user.pwdSet) throw new Fail(400, "已设置过密码");
            c.user.mobile = mobile;
            c.user.pwdSet = true;
            return signIn(c.user);
        });
    }

    // ---- Common/Init ----

    private Object start(Call c) {
        Map<String, Object> app = map(data.get("app"));
        Map<String, Object> version = map(app.get("version"));
        Map<String, Object> result = new LinkedHashMap<>();
        if (compareVersions(c.version, (String) app.get("oldestServed")) < 0) {
            result.put("Server", Json.obj("Status", 1002, "Result", app.get("notice")));
            return ok(result);
        }
        result.put("Server", Json.obj("Status", 200, "Result", ""));
        result.put("Update", compareVersions(c.version, (String) version.get("Name")) < 0
                ? Json.obj("Status", 200, "Result", Json.obj("VerCode", version.get("Code"), "VerName", version.get("Name"),
                        "Feature", version.get("Feature"), "Url", version.get("Url")))
                : Json.obj("Status", 201, "Result", "已是最新版本"));
        Map<String, Object> screen = map(app.get("screen"));
        result.put("AppScreen", screen.isEmpty() ? Json.obj("Status", 404, "Result", "") : Json.obj("Status", 200, "Result", screen));
        result.put("IsLogin", Json.obj("Status", c.auth == null || c.auth.isEmpty() ? 601 : c.user == null ? 602 : 200));
        if (c.deviceId.isEmpty()) c.deviceId = "D" + hex(8).toUpperCase();
        devices.computeIfAbsent(c.deviceId, k -> new Device());
        result.put("DeviceId", Json.obj("Status", 200, "Result", Json.obj("DeviceId", c.deviceId)));
        return ok(result);
    }

    /** A gender as the app sends it: 0 or 1. */
    private static String checkGender(String g) {
        if (!g.equals("0") && !g.equals("1")) throw new Fail(400, "性别不正确");
        return g;
    }

    /** A birthday as yyyy-MM-dd, not later than today. */
    private static String checkBirthday(String birthday) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            if (f.parse(birthday).after(new Date())) throw new Fail(400, "生日不能晚于今天");
        } catch (ParseException e) {
            throw new Fail(400, "生日格式不正确");
        }
        return birthday;
    }

    private Object setUserByDevice(Call c) {
        String g = c.p("gender");
        if (!g.isEmpty()) checkGender(g);
        String birthday = c.p("birthday");
        if (!birthday.isEmpty()) checkBirthday(birthday);
        List<String> tags = c.p("tags").isEmpty() ? new ArrayList<>() : Arrays.asList(c.p("tags").split(","));
        for (String t : tags) {
            if (!has(data.get("tags"), "Id", t)) {
                throw new Fail(400, "标签不存在: " + t);
            }
        }
        Device d = device(c);
        if (!g.isEmpty()) d.gender = Integer.valueOf(g);
        if (!birthday.isEmpty()) d.birthday = birthday;
        if (!tags.isEmpty()) d.tags = new ArrayList<>(tags);
        if (c.user != null) {
            if (d.gender != null) c.user.gender = d.gender;
            if (d.birthday != null) c.user.birthday = d.birthday;
        }
        return ok(null);
    }

    private Device device(Call c) {
        return devices.computeIfAbsent(c.deviceId, k -> new Device());
    }

    // ---- articles and channels ----

    private List<String> myChannels(Call c) {
        if (c.user != null && c.user.channels != null) return c.user.channels;
        return list(data.get("defaultChannels")).stream().map(String::valueOf).collect(Collectors.toList());
    }

    /** The channels with these ids in that order, "0" (recommended) always first; null: all of them. */
    private List<Object> channelsOf(List<String> ids) {
        List<Object> out = new ArrayList<>();
        List<String> order = new ArrayList<>(List.of("0"));
        if (ids != null) order.addAll(ids);
        for (Object o : list(data.get("channels"))) {
            Map<String, Object> ch = map(o);
            if (ids == null || order.contains(ch.get("Id"))) out.add(Json.obj("Id", ch.get("Id"), "Name", ch.get("Name")));
        }
        if (ids != null) out.sort((a, b) -> order.indexOf(map(a).get("Id")) - order.indexOf(map(b).get("Id")));
        return out;
    }

    private boolean channelExists(String id) {
        return has(data.get("channels"), "Id", id);
    }

    private static Map<String, Object> articleJson(Map<String, Object> a) {
        return Json.obj("Article", a.get("Article"), "Title", a.get("Title"), "CoverUrl", a.get("CoverUrl"),
                "Author", a.get("Author"), "CommentCount", a.get("CommentCount"));
    }

    /** {"Total": n, "List": [offset, offset+limit)} from the offset and limit parameters. */
    private static Map<String, Object> page(Call c, List<Object> all, int defLimit) {
        int offset = Math.max(0, c.i("offset", 0));
        int limit = Math.max(0, c.i("limit", defLimit));
        return Json.obj("Total", all.size(),
                "List", new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
    }

    String articlePage(String id) {
        Map<String, Object> a = id == null ? null : articles.get(id);
        if (a == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(a.get("Title")) + "</title></head><body><h2>" + esc(a.get("Title")) + "</h2><p>"
                + esc(a.get("Author")) + " · 评论 " + a.get("CommentCount") + "</p><img src=\"" + a.get("CoverUrl")
                + "\" width=\"100%\"><p>" + esc(a.get("Title")) + "。健康资讯仅供参考，身体不适请及时就医。</p></body></html>";
    }

    String termsPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
                + esc(data.get("terms")).replace("\n", "<br>") + "</body></html>";
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- articles: dislike, search, favorites ----

    /** Who a dislike belongs to: the signed-in user, else the device. */
    private static String dislikeOwner(Call c) {
        return c.user != null ? "user " + c.user.id : "device " + c.deviceId;
    }

    private String article(Call c) {
        String id = c.need("articleid", "缺少文章编号");
        if (!articles.containsKey(id)) throw new Fail(404, "文章不存在");
        return id;
    }

    /** The articles among ids whose title or author holds every word of the keyword (case aside). */
    private List<Object> search(Call c, Collection<String> ids) {
        List<String> words = Arrays.asList(c.need("keyword", "请输入搜索关键词").toLowerCase().split("\\s+"));
        return ids.stream().filter(articles::containsKey).map(articles::get)
                .filter(a -> words.stream().allMatch((a.get("Title") + " " + a.get("Author")).toLowerCase()::contains))
                .map(Backend::articleJson).collect(Collectors.toList());
    }

    // ---- health records ----

    private Record newRecord(User u, String projectId) {
        if (!projects.containsKey(projectId)) throw new Fail(400, "检查项目不存在");
        Record r = new Record();
        r.id = String.valueOf(nextId++);
        r.projectId = projectId;
        r.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        u.records.add(r);
        return r;
    }

    /** The record's values outside their test item's range (Result 1 high, -1 low, 2 not the normal option). */
    private List<Map<String, Object>> abnormal(Record r) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (r.status != 2) return out;
        for (Object o : list(projects.get(r.projectId).get("Items"))) {
            Map<String, Object> it = map(o);
            String v = r.values.get((String) it.get("IndicatorId"));
            if (v == null) continue;
            int result = 0;
            Map<String, Object> range = map(it.get("Range"));
            if (intOf(it.get("Type"), 1) == 1 && !range.isEmpty()) {
                try {
                    double x = Double.parseDouble(v);
                    result = x > ((Number) range.get("Max")).doubleValue() ? 1 : x < ((Number) range.get("Min")).doubleValue() ? -1 : 0;
                } catch (NumberFormatException e) {
                    result = 2;
                }
            } else if (!v.equals(it.get("NormalValue"))) {
                result = 2;
            }
            if (result == 0) continue;
            Map<String, Object> a = Json.obj("IndicatorId", it.get("IndicatorId"), "IndicatorName", it.get("IndicatorName"),
                    "Type", it.get("Type"), "Attention", it.get("Attention"), "Description", it.get("Description"),
                    "AbnormalValue", v, "NormalValue", it.get("NormalValue"), "Unit", it.get("Unit"));
            if (!range.isEmpty()) a.put("Range", range);
            a.put("Result", result);
            out.add(a);
        }
        return out;
    }

    private Record myRecord(Call c) {
        String id = c.need("recordid", "缺少记录编号");
        return c.user.records.stream().filter(x -> x.id.equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "记录不存在"));
    }

    /** Detail's Status: 0 not recognised, 1 all normal, 2 with abnormal indicators. */
    private Object record(Call c) {
        Record r = myRecord(c);
        if (r.status == 1) throw new Fail(400, "记录正在识别中，请稍后查看");
        r.visited = 1;
        r.isNew = 0;
        Map<String, Object> p = projects.get(r.projectId);
        List<Map<String, Object>> abn = abnormal(r);
        return ok(Json.obj("RecordId", r.id, "ProjectName", p.get("Name"), "CreateTime", r.createTime,
                "AbnormalIndicators", abn, "NextTips", abn.isEmpty() ? List.of() : p.get("NextTips"),
                "Tags", list(data.get("tags")).stream().map(StandInServer::map).filter(t -> list(p.get("Tags")).contains(t.get("Id")))
                        .map(t -> Json.obj("Id", t.get("Id"), "Name", t.get("Name"))).collect(Collectors.toList()),
                "Articles", list(p.get("Articles")).stream().filter(articles::containsKey)
                        .map(a -> Json.obj("Id", a, "Title", articles.get(a).get("Title"))).collect(Collectors.toList()),
                "Status", r.status == 3 ? 0 : abn.isEmpty() ? 1 : 2));
    }

    // ---- health records: test items and hand entry ----

    /** The crowds the app offers (CrowdPickerActivity): men 21, 1, 3, 5, 7; women 22, 2, 4, 6, 8 and 10 pregnant. */
    private static final List<String> CROWDS = List.of("21", "1", "3", "5", "7", "22", "2", "4", "6", "8", "10");

    /** The project named by projectid, for a crowd the app offers. */
    private Map<String, Object> testProject(Call c) {
        Map<String, Object> p = projects.get(c.need("projectid", "请选择检测项目"));
        if (p == null) throw new Fail(400, "检查项目不存在");
        if (!CROWDS.contains(c.need("crowdid", "请选择人群类型"))) throw new Fail(400, "人群类型不正确");
        return p;
    }

    /** A record from values entered by hand: itemids and itemvalues (each URL-encoded) side by side. */
    private Object addRecord(Call c) {
        Map<String, Object> p = testProject(c);
        if (c.p("itemids").isEmpty()) throw new Fail(400, "请填写检测指标");
        String[] ids = c.p("itemids").split(",");
        String[] values = c.p("itemvalues").split(",", -1);
        if (ids.length != values.length) throw new Fail(400, "检测指标与数值不对应");
        Map<String, String> entered = new LinkedHashMap<>();
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            if (!has(p.get("Items"), "IndicatorId", id)) {
                throw new Fail(400, "检测指标不存在: " + id);
            }
            String v = java.net.URLDecoder.decode(values[i], java.nio.charset.StandardCharsets.UTF_8).trim();
            entered.put(id, v);
        }
        Record r = newRecord(c.user, (String) p.get("Id"));
        r.values.putAll(entered);
        return ok(Json.obj("Id", r.id, "ProjectName", p.get("Name"), "CreateTime", r.createTime));
    }

    // ---- accounts ----

    User userOf(String auth) {
        return auth == null ? null : sessions.get(auth);
    }

    private User userByMobile(String mobile) {
        return users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    private User newUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.mobile = mobile;
        u.userName = mobile;
        u.nick = "YJK用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.avatarUrl = "http://api.health-service.example/static/img/avatar_" + u.id + ".png";
        users.add(u);
        return u;
    }

    private Object signIn(User u) {
        String auth = hex(16);
        sessions.put(auth, u);
        return ok(Json.obj("Auth", auth, "UserId", u.id, "UserName", u.userName));
    }

    private static String mobile(Call c) {
        String m = c.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return m;
    }

    /** Types: 2 register, 3 sign in by code / forgotten password, 4 old mobile, 5 bind mobile, 6 password change, 7 set password and mobile. */
    private Object sendMobileCode(Call c) {
        String mobile = mobile(c);
        int type = c.i("type", 0);
        boolean known = userByMobile(mobile) != null;
        if ((type == 2 || type == 5 || type == 7) && known) throw new Fail(400, "该手机号已注册");
        if (type == 3 && !known) throw new Fail(400, "该手机号未注册");
        if (type < 2 || type > 7) throw new Fail(400, "验证码类型不正确");
        if ((type == 4 || type == 6) && c.user == null) throw new Fail(601, "请先登录");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[]{String.valueOf(type), code});
        System.out.println("stand-in: SMS to " + mobile + ": 您的验证码是 " + code + " (type " + type + ")");
        return ok(null);
    }

    private void checkCode(Call c, String mobile, int type) {
        String code = c.need("code", "请输入验证码");
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(String.valueOf(type)) || !sent[1].equals(code)) {
            throw new Fail(400, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    // ---- Profile and addresses ----

    /** Uploaded images by path, served at the url the upload answered. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** user id -> the new mobile that modifyMobile verified; bindMobile binds it. */
    private final Map<String, String> newMobiles = new HashMap<>();
    /** user id -> the account's addresses, each kept as the JSON getMyAddr answers. */
    private final Map<String, List<Object>> addresses = new HashMap<>();

    private void profileAndAddresses(StandInServer s) {
        s.api("Center/User/uploadAvatar", true, c -> {
            byte[] img = c.files.get("avatar");
            if (img == null || img.length == 0) throw new Fail(400, "请选择图片");
            try {
                if (javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(img)) == null) throw new Fail(400, "图片格式不正确");
            } catch (java.io.IOException e) {
                throw new Fail(400, "图片格式不正确");
            }
            String path = "/static/upload/avatar_" + c.user.id + "_" + (nextId++) + ".png";
            uploads.put(path, img);
            c.user.avatarUrl = "http://api.health-service.example" + path;
            return ok(Json.obj("AvatarUrl", c.user.avatarUrl));
        });
        s.api("Center/User/modifyUserName", true, c -> {
            String name = c.need("name", "请输入用户名");
            // Once, as getUserInfo's AllowModifyName says: a name never chosen is the account's mobile.
            if (!c.user.userName.equals(c.user.mobile)) throw new Fail(400, "用户名只能修改一次");
            if (users.stream().anyMatch(u -> name.equals(u.userName) || name.equals(u.mobile))) throw new Fail(400, "该用户名已被使用");
            c.user.userName = name;
            return ok(null);
        });
        s.api("Center/User/modifyUserNick", true, c -> {
            c.user.nick = c.need("name", "请输入昵称");
            return ok(null);
        });
        s.api("Center/User/modifyGender", true, c -> {
            c.user.gender = Integer.valueOf(checkGender(c.need("gender", "请选择性别")));
            return ok(null);
        });
        s.api("Center/User/modifyBirthday", true, c -> {
            String birthday = checkBirthday(c.need("birthday", "请选择生日"));
            c.user.birthday = birthday;
            return ok(null);
        });
        // Changing the mobile: the old number's code (type 4) with the new number, which gets its own code
        // (type 5) at once; bindMobile then takes only that code and binds the number named here.
        s.api("Passport/User/modifyMobile", true, c -> {
            String mobile = mobile(c);
            if (userByMobile(mobile) != null) throw new Fail(400, "该手机号已注册");
            checkCode(c, c.user.mobile, 4);
            newMobiles.put(c.user.id, mobile);
            sendCode(c.user, mobile, 5);
            return ok(null);
        });
        s.api("Passport/User/bindMobile", true, c -> {
            String mobile = newMobiles.get(c.user.id);
            if (mobile == null) throw new Fail(400, "请先验证原手机号");
            checkCode(c, mobile, 5);
            if (userByMobile(mobile) != null) throw new Fail(400, "该手机号已注册");
            newMobiles.remove(c.user.id);
            // A user name never chosen is the account's mobile, and follows it.
            if (c.user.userName.equals(c.user.mobile)) c.user.userName = mobile;
            c.user.mobile = mobile;
            return ok(null);
        });
        // The stand-in keeps no password (sign-in gets them RSA-encrypted), so checkPwd can only check that one
        // was sent. It sends the password change's code (type 6) at once and answers the mobile it went to.
        s.api("Passport/User/checkPwd", true, c -> {
            c.need("pwd", "请输入密码");
            if (!c.user.pwdSet) throw new Fail(400, "您还未设置密码");
            sendCode(c.user, c.user.mobile, 6);
            return ok(Json.obj("Mobile", c.user.mobile));
        });
        // A new password ends the account's sessions; the answer is the new one.
        s.api("Passport/User/modifyPwd", true, c -> {
            checkCode(c, c.user.mobile, 6);
            c.need("pwd", "请输入密码");
            sessions.values().removeIf(u -> u == c.user);
            return signIn(c.user);
        });

        s.api("Center/Address/getAllRegions", false, c -> ok(list(data.get("regions"))));
        s.api("Center/Address/getMyAddr", true, c -> ok(page(c, addressesOf(c.user), 100)));
        s.api("Center/Address/addAddr", true, c -> {
            Map<String, Object> a = address(c, Json.obj("AddrId", String.valueOf(nextId++), "Default", 0));
            addressesOf(c.user).add(a);
            return ok(null);
        });
        s.api("Center/Address/updateAddr", true, c -> {
            address(c, myAddress(c));
            return ok(null);
        });
        s.api("Center/Address/setAddrDefault", true, c -> {
            Map<String, Object> a = myAddress(c);
            for (Object o : addressesOf(c.user)) map(o).put("Default", o == a ? 1 : 0);
            return ok(null);
        });
        s.api("Center/Address/delAddr", true, c -> {
            addressesOf(c.user).remove(myAddress(c));
            return ok(null);
        });
    }

    /** Sends an SMS code as sendMobileCode does, for the next step of a change that the app starts counting down at once. */
    private void sendCode(User u, String mobile, int type) {
        Call sms = new Call();
        sms.user = u;
        sms.params.put("mobile", mobile);
        sms.params.put("type", String.valueOf(type));
        sendMobileCode(sms);
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    private List<Object> addressesOf(User u) {
        return addresses.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private Map<String, Object> myAddress(Call c) {
        String id = c.need("addrid", "缺少地址编号");
        return addressesOf(c.user).stream().map(StandInServer::map).filter(a -> id.equals(a.get("AddrId"))).findFirst()
                .orElseThrow(() -> new Fail(404, "地址不存在"));
    }

    /** Fills the address from the call's fields; the region names come from the city and area ids. default=1 makes it the default. */
    private Map<String, Object> address(Call c, Map<String, Object> a) {
        String name = c.need("name", "请填写收货人");
        String mobile = c.need("mobile", "请填写联系电话");
        String cityId = c.need("cityid", "请填写地区信息");
        String areaId = c.need("areaid", "请填写地区信息");
        String addrs = c.need("addrs", "请填写详细地址");
        Map<String, Object> province = null, city = null, area = null;
        for (Object p : list(data.get("regions"))) {
            for (Object ci : list(map(p).get("Cities"))) {
                if (!cityId.equals(map(ci).get("Id"))) continue;
                for (Object ar : list(map(ci).get("Areas"))) {
                    if (areaId.equals(map(ar).get("Id"))) {
                        province = map(p);
                        city = map(ci);
                        area = map(ar);
                    }
                }
            }
        }
        if (area == null) throw new Fail(400, "地区信息不正确");
        a.putAll(Json.obj("Name", name, "Mobile", mobile, "PostCode", c.p("postcode"), "Address", addrs,
                "ProvinceId", province.get("Id"), "ProvinceName", province.get("Name"), "CityId", cityId,
                "CityName", city.get("Name"), "AreaId", areaId, "AreaName", area.get("Name")));
        if (c.p("default").equals("1")) {
            for (Object o : addressesOf(c.user)) map(o).put("Default", 0);
            a.put("Default", 1);
        }
        return a;
    }

    // ---- helpers ----

    /** Whether one of the list's objects has the id under the key. */
    private static boolean has(Object list, String key, String id) {
        return list(list).stream().anyMatch(x -> id.equals(map(x).get(key)));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static int intOf(Object o, int def) {
        return o instanceof Number ? ((Number) o).intValue() : def;
    }

    /** Compares dotted versions by their numbers ("0.9" < "1.0" < "1.0.1"); text that isn't a number counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b == null ? new String[0] : b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }
}
