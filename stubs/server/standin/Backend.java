// Stands in for the insurer backend's endpoints that the app calls: accounts, SMS codes, identity,
// home/user-centre content, messages, version, WeChat prepay and policy PDFs. Accounts, sessions,
// codes, read marks and clicks live in memory; products, pages' content and seeded accounts come
// from the catalogue file (stubs/server/catalogue.json).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Reply;
import standin.StandInServer.Req;

final class Backend {
    static final String OK = "10200";
    static final String SESSION = "ASP.NET_SessionId";

    private final JSONObject cat;
    private final JSONObject sms;
    private final List<JSONObject> accounts = new ArrayList<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();    // session id -> account
    private final Map<String, String[]> codes = new HashMap<>();         // phone|type -> {code, sent at millis}
    private final Map<String, Integer> sentToday = new HashMap<>();      // phone|date -> codes sent
    private final Map<String, Long> checked = new HashMap<>();           // phone|type -> millis of a passed CheckSMSCode
    private final Map<Integer, Integer> adClicks = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    Backend(JSONObject cat) {
        this.cat = cat;
        this.sms = cat.getJSONObject("sms");
        nextId = cat.getIntValue("firstUserId");
        for (JSONObject a : objects(cat.getJSONArray("accounts"))) {
            a.put("pwd", Codec.md5(a.getString("password").toLowerCase()));
            a.remove("password");
            a.put("read", new JSONArray());
            for (JSONObject o : objects(a.getJSONArray("orders"))) {
                o.put("end", LocalDate.now().plusDays(o.getIntValue("endsInDays")).toString());
            }
            accounts.add(a);
        }
    }

    synchronized Reply handle(Req r) {
        String name = r.name;
        if (name.endsWith(".pdf") || name.equalsIgnoreCase("policyload.aspx") || name.equals("sxApp_getPdf.action")) return policyPdf(r);
        if (r.path.startsWith("/api/") && r.authorization.isEmpty()) return error("10401", "缺少Authorization");
        switch (name) {
            // ---- accounts
            case "CheckUserName": {
                String u = Codec.dec(r.p("userName"));
                return ok(u == null ? "-1" : find(u) != null ? "1" : "0");
            }
            case "LoginNewB": {
                String u = Codec.dec(r.p("userName"));
                if (u == null) return ok(login("-1", "验签失败"));
                JSONObject a = find(u);
                if (a == null) return ok(login("2", "该账号未注册"));
                if (!a.getString("pwd").equalsIgnoreCase(r.p("password"))) return ok(login("0", "用户名或密码错误"));
                return loggedIn(a);
            }
            case "PhoneCodeLoginNewB": {
                String phone = Codec.dec(r.p("phone"));
                if (phone == null) return ok(login("-1", "验签失败"));
                JSONObject a = find(phone);
                if (a == null) return ok(login("2", "该手机号未注册"));
                if (!codeMatches(phone, "5", r.p("code"))) return ok(login("0", "验证码错误或已过期"));
                codes.remove(phone + "|5");
                return loggedIn(a);
            }
            case "SendCode_SMS":
                return ok(sendCode(r.p("phone"), r.p("_type")));
            case "CheckSMSCode": {
                String phone = r.p("phone");
                for (String type : new String[]{"3", "4"}) {
                    if (!codes.containsKey(phone + "|" + type) || !codeMatches(phone, type, null)) continue;
                    boolean right = codeMatches(phone, type, r.p("smsCode"));
                    if (right) {
                        codes.remove(phone + "|" + type);
                        checked.put(phone + "|" + type, System.currentTimeMillis());
                    }
                    return ok(Codec.enc(phone + "|" + (right ? "1" : "2") + "|" + type));
                }
                return ok("0");
            }
            case "PhoneRegister": {
                String u = Codec.dec(r.p("userName"));
                if (u == null) return ok("-1");
                if (!goodPassword(r.p("password"))) return ok("-2");
                if (find(u) != null || !passedCheck(u, "3")) return ok("0");
                JSONObject a = new JSONObject(true);
                a.put("phone", u);
                a.put("id", String.valueOf(nextId++));
                a.put("pwd", Codec.md5(r.p("password").toLowerCase()));
                a.put("level", "0");
                a.put("realname", "");
                a.put("plan", new JSONObject());
                a.put("members", new JSONArray());
                a.put("orders", new JSONArray());
                a.put("read", new JSONArray());
                accounts.add(a);
                return ok("1");
            }
            case "ModifyPwd": {
                String u = Codec.dec(r.p("userName"));
                if (u == null) return ok("-1");
                JSONObject a = find(u);
                if (a == null) return ok("0");
                if (!goodPassword(r.p("password"))) return ok("-2");
                if (!passedCheck(u, "4")) return ok("-1");
                a.put("pwd", Codec.md5(r.p("password").toLowerCase()));
                return ok("1");
            }
            case "ModifyPassword": {
                String u = Codec.dec(r.p("userName"));
                if (u == null) return ok("-1");
                JSONObject a = find(u);
                if (a == null) return ok("2");
                if (!a.getString("pwd").equals(Codec.md5(r.p("_oldPwd").toLowerCase()))) return ok("0");
                if (!goodPassword(r.p("_newPwd"))) return ok("-2");
                a.put("pwd", Codec.md5(r.p("_newPwd").toLowerCase()));
                return ok("1");
            }
            // ---- identity
            case "JudgeIdentity": {
                JSONObject a = find(Codec.dec(r.p("USERNAME")));
                if (a == null) return error("10400", "用户不存在或验签失败");
                JSONObject res = new JSONObject(true);
                JSONArray known = new JSONArray();
                if (a.getString("realname").isEmpty()) {
                    for (JSONObject m : insuredMembers(a)) {
                        known.add(obj("CHINESENAME", m.getString("chinesename"), "IDENTITYCODE", Codec.enc(m.getString("identitycode"))));
                    }
                }
                res.put("flag", a.getString("realname").isEmpty() ? (known.isEmpty() ? "0" : "1") : "3");
                res.put("levelid", a.getString("level"));
                res.put("msg", known.isEmpty() ? "" : known);
                return ok(res);
            }
            case "RealNameVerification":
                return realName(r);
            // ---- content
            case "GetIndex2020":
                return ok(index(find(r.p("userName"))));
            case "StrictSelectionData": {
                for (JSONObject y : objects(cat.getJSONArray("youxuan"))) {
                    if (y.getString("ID").equals(r.p("StrictSelectID"))) return ok(selection(y));
                }
                return error("10404", "没有该优选");
            }
            case "Advertisement": {
                String today = LocalDate.now().toString();
                for (JSONObject ad : objects(cat.getJSONArray("ads"))) {
                    if (ad.getString("from").compareTo(today) <= 0 && ad.getString("to").compareTo(today) >= 0) {
                        return ok(obj("ImgUrl", ad.getString("ImgUrl"), "Url", ad.getString("Url"), "Id", ad.getIntValue("Id")));
                    }
                }
                return ok(obj("ImgUrl", "", "Url", "", "Id", 0));
            }
            case "UpdateAdvertisement": {
                for (JSONObject ad : objects(cat.getJSONArray("ads"))) {
                    if (String.valueOf(ad.getIntValue("Id")).equals(r.p("id"))) {
                        return ok(String.valueOf(adClicks.merge(ad.getIntValue("Id"), 1, Integer::sum)));
                    }
                }
                return error("10404", "没有该广告");
            }
            case "ContinuousIns": {
                JSONObject a = find(Codec.dec(r.p("userName")));
                if (a == null) return error("10400", "出现错误：用户不存在或验签失败");
                return ok(obj("number", count(a, "renew"), "url", cat.getString("renewUrl")));
            }
            case "GetVision": {
                JSONArray out = new JSONArray();
                for (JSONObject v : objects(cat.getJSONArray("versions"))) {
                    if (!v.getString("type").equals(r.p("_type"))) continue;
                    JSONObject row = obj("Version", v.getString("Version"), "VersionCode", v.getString("VersionCode"),
                            "DownloadUrl", "http://" + r.host + "/download/" + v.getString("file"), "Description", v.getString("Description"));
                    int at = 0;
                    while (at < out.size() && out.getJSONObject(at).getIntValue("VersionCode") > v.getIntValue("VersionCode")) at++;
                    out.add(at, row);
                }
                return ok(out);
            }
            case "SearchOfPid": {
                JSONArray names = new JSONArray();
                String key = r.p("keyword").trim();
                for (JSONObject p : objects(cat.getJSONArray("products"))) {
                    if (!key.isEmpty() && p.getString("TITLE").contains(key)) names.add(obj("name", p.getString("TITLE")));
                }
                return ok(obj("data", obj("zmKeywordsList", names)));
            }
            case "SearchOfTips":
                return ok(obj("data", String.join(",", cat.getJSONArray("tips").toJavaList(String.class))));
            case "GetMessageList": {
                JSONObject a = find(r.p("userName"));
                if (a == null) return error("10400", "用户不存在");
                JSONArray out = new JSONArray();
                for (JSONObject t : objects(cat.getJSONArray("messageTypes"))) {
                    JSONObject latest = null;
                    int unread = 0;
                    for (JSONObject m : messages()) {
                        if (!m.getString("type").equals(t.getString("type"))) continue;
                        if (latest == null) latest = m;
                        if (!a.getJSONArray("read").contains(m.getString("id"))) unread++;
                    }
                    out.add(obj("Des", latest == null ? "" : latest.getString("title"), "Title", t.getString("Title"), "Icon", t.getString("Icon"),
                            "Date", latest == null ? "" : latest.getString("addtime"), "Count", String.valueOf(unread), "linkUrl", t.getString("linkUrl")));
                }
                return ok(out);
            }
            case "GetTheTuiSongStatu": {
                JSONObject a = find(r.p("userName"));
                if (a == null) return error("10400", "用户不存在");
                int size = cat.getIntValue("pageSize"), page = Math.max(1, parseInt(r.p("page"), 1));
                List<JSONObject> all = messages();
                JSONArray out = new JSONArray();
                for (JSONObject m : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
                    JSONArray read = a.getJSONArray("read");
                    out.add(obj("content", m.getString("content"), "detailUrl", m.getString("detailUrl"), "imgUrl", m.getString("imgUrl"),
                            "addtime", m.getString("addtime"), "isRead", read.contains(m.getString("id")) ? "1" : "0", "title", m.getString("title")));
                    if (!read.contains(m.getString("id"))) read.add(m.getString("id"));
                }
                return ok(out);
            }
            case "GetTuiSongPage": {
                int size = cat.getIntValue("pageSize");
                return ok(String.valueOf((messages().size() + size - 1) / size));
            }
            case "GetUserIndex2020": {
                JSONObject a = find(r.p("userName"));
                return a == null ? error("10400", "用户不存在") : ok(userIndex(a));
            }
            case "GetUseIndexPMList":
                return r.method.equals("POST") ? familyProducts(r) : error("10405", "请使用POST");
            case "WxAppPrePay_Info":
                return r.method.equals("POST") ? prepay(r.p("s")) : Reply.json(405, obj("state", "1", "error", "请使用POST"));
            default:
                if (r.path.startsWith("/download/")) {
                    for (JSONObject v : objects(cat.getJSONArray("versions"))) {
                        if (v.getString("file").equals(name)) {
                            // The body is a short line of text served with the APK content type,
                            // not an installable package.
                            return new Reply(200, "application/vnd.android.package-archive",
                                    ("stand-in package " + v.getString("Version")).getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    return Reply.text(404, "text/plain", "no such file");
                }
                if (r.path.startsWith("/api/")) return error("10404", "没有该接口：" + name);
                // Any other page the app opens gets a placeholder HTML body naming its path,
                // always with status 200.
                return Reply.text(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><p>" + r.path + "</p></body></html>");
        }
    }

    // ---- accounts and codes

    private JSONObject find(String user) {
        if (user == null || user.isEmpty()) return null;
        for (JSONObject a : accounts) {
            if (user.equals(a.getString("phone")) || user.equalsIgnoreCase(a.getString("email"))) return a;
        }
        return null;
    }

    private JSONObject login(String code, String message) {
        return obj("code", code, "message", message);
    }

    /** code 1: message = enc("loginName|user|password MD5|user id"), plus a new session cookie. */
    private Reply loggedIn(JSONObject a) {
        String session = Long.toString(random.nextLong() & Long.MAX_VALUE, 36) + Long.toString(System.nanoTime(), 36);
        sessions.put(session, a);
        String phone = a.getString("phone");
        return ok(login("1", Codec.enc(phone + "|" + phone + "|" + a.getString("pwd") + "|" + a.getString("id"))))
                .header("Set-Cookie", SESSION + "=" + session + "; path=/; HttpOnly");
    }

    private String sendCode(String encPhone, String type) {
        if (encPhone.trim().isEmpty()) return "N";
        String phone = Codec.dec(encPhone);
        if (phone == null || !"345".contains(type) || type.length() != 1) return "-1";
        if (!phone.matches("1\\d{10}")) return "N";
        if (type.equals("3") == (find(phone) != null)) return "";   // register wants a new number; forgot/login a known one
        long now = System.currentTimeMillis();
        String[] last = codes.get(phone + "|" + type);
        if (last != null && now - Long.parseLong(last[1]) < sms.getLongValue("resendSeconds") * 1000) return "M";
        String day = phone + "|" + LocalDate.now();
        int sent = sentToday.getOrDefault(day, 0);
        if (sent >= sms.getIntValue("perDay")) return "MM";
        sentToday.put(day, sent + 1);
        // No SMS is sent from here; the six-digit code itself comes back as the Result of the
        // reply.
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "|" + type, new String[]{code, String.valueOf(now)});
        return code;
    }

    /** The code on record for phone and type is still valid and (when typed is not null) equals typed. */
    private boolean codeMatches(String phone, String type, String typed) {
        String[] c = codes.get(phone + "|" + type);
        return c != null && System.currentTimeMillis() - Long.parseLong(c[1]) < sms.getLongValue("validSeconds") * 1000
                && (typed == null || c[0].equals(typed));
    }

    private boolean passedCheck(String phone, String type) {
        Long at = checked.remove(phone + "|" + type);
        return at != null && System.currentTimeMillis() - at < sms.getLongValue("validSeconds") * 1000;
    }

    private static boolean goodPassword(String pw) {
        return pw.length() >= 6 && pw.length() <= 20 && !pw.matches(".*\\s.*");
    }

    private Reply realName(Req r) {
        JSONObject a = find(Codec.dec(r.p("USERNAME")));
        String code = Codec.dec(r.p("IDENTITYCODE")), name = r.p("CHINESENAME").trim(), type = r.p("IDENTITYTYPE");
        if (a == null || code == null) return error("10400", "用户不存在或验签失败");
        if (name.isEmpty()) return error("10400", "请输入姓名");
        if (!type.equals("0") && !type.equals("1") && !type.equals("18")) return error("10400", "证件类型错误");
        boolean idCard = type.equals("0");
        if (idCard && !code.matches("\\d{17}[\\dXx]|\\d{15}")) return error("10400", "证件号码错误");
        for (JSONObject b : accounts) {
            if (b != a && type.equals(b.getString("idtype")) && code.equalsIgnoreCase(b.getString("idcode"))) return ok(obj("flag", "1", "res", "false"));
        }
        a.put("realname", name);
        a.put("idtype", type);
        a.put("idcode", code.toUpperCase());
        if (idCard) {
            String birth = code.length() == 18 ? code.substring(6, 14) : "19" + code.substring(6, 12);
            a.put("birth", birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6));
            a.put("sex", (code.charAt(code.length() == 18 ? 16 : 14) - '0') % 2 == 1 ? "0" : "1");
        } else {
            a.put("birth", r.p("BIRTH").equals("null") ? "" : r.p("BIRTH"));
            a.put("sex", r.p("SEX").equals("null") ? "" : r.p("SEX"));
        }
        if (a.getString("level").equals("0")) a.put("level", "1");
        return ok(obj("flag", "0", "res", "true"));
    }

    // ---- orders

    private JSONObject product(String pid) {
        for (JSONObject p : objects(cat.getJSONArray("products"))) {
            if (p.getString("pid").equals(pid)) return p;
        }
        throw new IllegalStateException("catalogue: no product " + pid);
    }

    private static boolean inForce(JSONObject o) {
        return o.getString("state").equals("insured") && o.getString("end").compareTo(LocalDate.now().toString()) >= 0;
    }

    /** Orders counted by kind: unpaid, insured (in force), renew (in force and ending within renewDays), visit (in force, return visit pending), all. */
    private int count(JSONObject a, String kind) {
        int n = 0;
        String renewBy = LocalDate.now().plusDays(cat.getIntValue("renewDays")).toString();
        for (JSONObject o : objects(a.getJSONArray("orders"))) {
            boolean hit;
            switch (kind) {
                case "unpaid": hit = o.getString("state").equals("unpaid"); break;
                case "insured": hit = inForce(o); break;
                case "renew": hit = inForce(o) && o.getString("end").compareTo(renewBy) <= 0; break;
                case "visit": hit = inForce(o) && o.getBooleanValue("visit"); break;
                case "all": hit = true; break;
                default: hit = false;
            }
            if (hit) n++;
        }
        return n;
    }

    /** The family members named as insured on an order in force. */
    private List<JSONObject> insuredMembers(JSONObject a) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : objects(a.getJSONArray("members"))) {
            for (JSONObject o : objects(a.getJSONArray("orders"))) {
                if (inForce(o) && o.getString("member").equals(m.getString("uid"))) {
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    private Reply familyProducts(Req r) {
        JSONObject a = sessions.get(r.cookies.get(SESSION));
        if (a == null) return error("10401", "请先登录");
        String uid = r.p("uid");
        JSONObject member = null;
        for (JSONObject m : insuredMembers(a)) if (m.getString("uid").equals(uid)) member = m;
        if (member == null) return error("10404", "没有该被保险人");
        int age = Period.between(LocalDate.parse(member.getString("birth")), LocalDate.now()).getYears();
        JSONArray ordernum = new JSONArray(), pmlist = new JSONArray();
        for (String kind : cat.getJSONArray("categories").toJavaList(String.class)) {
            int n = 0;
            for (JSONObject o : objects(a.getJSONArray("orders"))) {
                if (inForce(o) && o.getString("member").equals(uid) && product(o.getString("pid")).getString("bigname").equals(kind)) n++;
            }
            ordernum.add(obj("count", String.valueOf(n), "name", kind));
            if (n > 0) continue;
            for (JSONObject p : objects(cat.getJSONArray("products"))) {
                JSONArray ages = p.getJSONArray("ages");
                if (p.getString("bigname").equals(kind) && (ages == null || (age >= ages.getIntValue(0) && age <= ages.getIntValue(1)))) {
                    pmlist.add(obj("bigname", kind, "productname", p.getString("TITLE"), "baoe", p.getString("baoe"),
                            "period", p.getString("period"), "price", p.getString("Price"), "url", detailUrl(p)));
                    break;
                }
            }
        }
        return ok(obj("response", obj("ordernum", ordernum, "pmlist", pmlist)));
    }

    private Reply prepay(String key) {
        JSONObject order = null;
        for (JSONObject a : accounts) {
            for (JSONObject o : objects(a.getJSONArray("orders"))) if (o.getString("key").equals(key)) order = o;
        }
        if (order == null) return Reply.json(200, obj("state", "1", "error", "订单不存在"));
        if (!order.getString("state").equals("unpaid")) return Reply.json(200, obj("state", "1", "error", "订单已支付"));
        JSONObject wx = cat.getJSONObject("wxpay");
        if (order.getString("prepay_id") == null) {
            // The prepay_id is made up here and kept on the order, so later calls for the same
            // order reuse it. A real one comes from WeChat Pay's unified order, which is never
            // called.
            order.put("prepay_id", "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + hex(10));
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000), nonce = hex(32);
        String sign = Codec.wxSign(wx.getString("appid"), wx.getString("partnerid"), order.getString("prepay_id"), nonce, timestamp, wx.getString("apikey"));
        return Reply.json(200, obj("state", "0", "prepay_id", order.getString("prepay_id"), "timestamp", timestamp, "noncestr", nonce, "sign", sign));
    }

    private Reply policyPdf(Req r) {
        String no = r.name.endsWith(".pdf") ? r.name.substring(0, r.name.length() - 4) : "";
        for (String k : new String[]{"policyno", "policyNo", "PolicyNo", "no", "id"}) if (no.isEmpty()) no = r.p(k);
        for (JSONObject a : accounts) {
            for (JSONObject o : objects(a.getJSONArray("orders"))) {
                if (no.equalsIgnoreCase(o.getString("policyNo")) && !o.getString("state").equals("unpaid")) {
                    JSONObject p = product(o.getString("pid"));
                    // The PDF is built on the spot from the order's fields rather than being a
                    // stored policy document.
                    return new Reply(200, "application/pdf", Codec.pdf("Insurance policy " + o.getString("policyNo"),
                            "Product " + p.getString("pid"), "Insured member " + o.getString("member"),
                            "Policy holder account " + a.getString("id"), "In force until " + o.getString("end")));
                }
            }
        }
        return Reply.text(404, "text/plain", "no such policy: " + no);
    }

    // ---- content

    private static String detailUrl(JSONObject p) {
        // The host is under the reserved .example domain, so no real product page is behind this
        // URL or behind the image URLs in row.
        return "https://m.insurer.example/productdetail/detail?pid=" + p.getString("pid");
    }

    /** A product as the product lists read it (11 string fields). */
    private JSONObject row(String pid) {
        JSONObject p = product(pid);
        return obj("TITLE", p.getString("TITLE"), "DES", p.getString("DES"), "DETAILURL", detailUrl(p),
                "IMGURL", "https://images.insurer.example/images/2018/320/" + pid + ".jpg", "Price", p.getString("Price"),
                "Name", p.getString("company"), "periodtype", p.getString("periodtype"), "membertype", p.getString("membertype"),
                "oprice", p.getString("oprice"), "Tag", p.getString("Tag"), "Isspecial", p.getString("Isspecial"));
    }

    private JSONObject index(JSONObject a) {
        JSONObject r = new JSONObject(true);
        r.put("SearchTag", cat.getString("searchTag"));
        r.putAll(cat.getJSONObject("moreUrls"));
        r.put("zsgw", cat.getJSONObject("zsgw"));
        JSONArray youxuan = new JSONArray();
        for (JSONObject y : objects(cat.getJSONArray("youxuan"))) youxuan.add(obj("NAME", y.getString("NAME"), "ID", y.getString("ID")));
        r.put("youxuan", youxuan);
        r.put("QuickList", cat.getJSONArray("menus"));
        r.put("BannerList", cat.getJSONArray("banners"));
        r.put("CompanyList", cat.getJSONArray("companies"));
        JSONArray jtfa = new JSONArray();
        for (JSONObject g : objects(cat.getJSONArray("families"))) {
            JSONArray list = new JSONArray();
            for (JSONObject item : objects(g.getJSONArray("items"))) {
                JSONObject row = row(item.getString("pid"));
                row.put("bigclasstitle", item.getString("bigclasstitle"));
                row.put("bigclassdes", item.getString("bigclassdes"));
                list.add(row);
            }
            jtfa.add(obj("LABEL", g.getString("LABEL"), "ProductList", list));
        }
        r.put("jtfa", jtfa);
        JSONArray top = new JSONArray();
        Map<String, JSONArray> byLabel = new LinkedHashMap<>();
        for (JSONObject n : objects(cat.getJSONArray("news"))) {
            String url = "https://m.insurer.example/news/detail_" + n.getString("id") + "_1.htm";
            if (n.getBooleanValue("top")) {
                top.add(obj("INDEXIMGURL", n.getString("INDEXIMGURL"), "TITLE", n.getString("TITLE"), "HITS", n.getString("HITS"), "TYPE", n.getString("TYPE"), "URL", url));
            }
            byLabel.computeIfAbsent(n.getString("label"), k -> new JSONArray()).add(obj("TITLE", n.getString("TITLE"),
                    "LISTIMGURL", n.getString("LISTIMGURL"), "HITS", n.getString("HITS"), "URL", url, "TYPE", n.getString("TYPE")));
        }
        r.put("NewsList", obj("NewsBaseList", top));
        JSONArray children = new JSONArray();
        byLabel.forEach((label, list) -> children.add(obj("lable", label, "NewsBaseList", list)));
        r.put("NewsChildList", children);
        JSONArray hot = new JSONArray();
        for (JSONObject h : objects(cat.getJSONArray("hot"))) {
            JSONArray list = new JSONArray();
            for (String pid : h.getJSONArray("pids").toJavaList(String.class)) list.add(row(pid));
            hot.add(obj("LABEL", h.getString("LABEL"), "SECONDLABEL", h.getString("SECONDLABEL"), "ProductList", list));
        }
        r.put("HotList", hot);
        if (a != null) {
            JSONObject plan = new JSONObject(true), p = a.getJSONObject("plan");
            plan.put("PolicyInsAmount", p.getIntValue("amount"));
            plan.put("insuredcount", insuredMembers(a).size());
            int unread = 0;
            for (JSONObject m : messages()) if (!a.getJSONArray("read").contains(m.getString("id"))) unread++;
            plan.put("messagecount", unread);
            plan.put("zxcreditcount", p.getIntValue("zxcredit"));
            plan.put("_isJoinPlan1", p.getBooleanValue("joined") ? 1 : 0);
            plan.put("_isOpen", p.getBooleanValue("open") ? 1 : 0);
            plan.putAll(cat.getJSONObject("planUrls"));
            r.put("plan", plan);
        }
        r.put("CommonList", cat.getJSONArray("services"));
        return r;
    }

    private JSONObject selection(JSONObject y) {
        JSONObject r = new JSONObject(true);
        r.put("StrictSelectionNewsID", y.getString("newsId"));
        r.put("StrictSelectionNewsURL", y.getString("newsImg"));
        r.put("StrictSelectionNewsTitle", y.getString("newsTitle"));
        r.put("sceneDetail", obj("IMG", y.getString("sceneImg"), "DESCRIPTION", y.getString("sceneText")));
        JSONArray groups = new JSONArray();
        for (JSONObject g : objects(y.getJSONArray("groups"))) {
            JSONArray list = new JSONArray();
            for (JSONObject item : objects(g.getJSONArray("items"))) {
                JSONObject p = product(item.getString("pid"));
                StringBuilder ch = new StringBuilder("<ul class='pro-ld-box clearfix'>");
                JSONArray hl = item.getJSONArray("highlights");
                for (int i = 0; i < hl.size(); i++) {
                    ch.append("<li><span class='ld-nums'>").append(String.format("%02d.", i + 1)).append("</span><h4>")
                            .append(hl.getJSONArray(i).getString(0)).append("</h4><p>").append(hl.getJSONArray(i).getString(1)).append("</p></li>");
                }
                ch.append("</ul>");
                JSONArray duties = new JSONArray();
                for (Object d : item.getJSONArray("duties")) {
                    duties.add(obj("safeName", ((JSONArray) d).getString(0), "safeInsuredText", ((JSONArray) d).getString(1)));
                }
                JSONObject post = obj("minPrice", p.getString("Price"), "characteristic", ch.toString(),
                        "strategyDetailId", item.getIntValue("strategyDetailId"), "zmProSafeguardClassList", duties);
                list.add(obj("Pid", p.getString("pid"), "ProductName", p.getString("TITLE"), "ProductsName", p.getString("DES"),
                        "CompanyName", p.getString("company"), "ProductAdviserName", item.getString("adviser"),
                        "ProductAdviserDes", item.getString("adviserDes"), "productPost", post));
            }
            groups.add(obj("StrictSelectionName", g.getString("name"), "StrictSelectionDescription", g.getString("description"),
                    "StrictSelectionProductList", list));
        }
        r.put("StrictSelectionSmallList", groups);
        return r;
    }

    private JSONObject userIndex(JSONObject a) {
        JSONObject uc = cat.getJSONObject("userCenter");
        JSONObject r = new JSONObject(true);
        JSONArray members = new JSONArray();
        for (JSONObject m : insuredMembers(a)) {
            String id = m.getString("identitycode");
            LocalDate birth = LocalDate.parse(m.getString("birth"));
            members.add(obj("chinesename", m.getString("chinesename"), "uid", m.getString("uid"),
                    "identitycode", id.substring(0, 4) + "**********" + id.substring(id.length() - 4), "sex", m.getString("sex"),
                    "birth", m.getString("birth"), "age", String.valueOf(Period.between(birth, LocalDate.now()).getYears())));
        }
        String phone = a.getString("phone");
        r.put("user", obj("username", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                "realname", a.getString("realname"), "orderinisured", members));
        JSONObject level = (JSONObject) uc.getJSONObject("levels").getJSONObject(a.getString("level")).clone();
        level.put("userlevelid", a.getString("level"));
        level.put("date", a.getString("levelUntil") == null ? "" : "有效期至" + a.getString("levelUntil"));
        r.put("level", level);
        r.put("myOrder", counted(a, uc.getJSONArray("orderTabs")));
        r.put("bzjh", uc.getJSONArray("bzjh"));
        r.put("jtbz", uc.getJSONArray("jtbz"));
        r.put("bzjhTool", counted(a, uc.getJSONArray("planTools")));
        r.put("tool", uc.getJSONArray("tool"));
        JSONArray ilist = new JSONArray();
        for (String pid : uc.getJSONArray("recommend").toJavaList(String.class)) {
            boolean owned = false;
            for (JSONObject o : objects(a.getJSONArray("orders"))) owned |= inForce(o) && o.getString("pid").equals(pid);
            if (!owned) ilist.add(row(pid));
        }
        r.put("ilist", ilist);
        return r;
    }

    /** Catalogue entries {title, imgUrl, linkUrl, count: kind} with count replaced by the number of the user's orders of that kind. */
    private JSONArray counted(JSONObject a, JSONArray entries) {
        JSONArray out = new JSONArray();
        for (JSONObject e : objects(entries)) {
            out.add(obj("title", e.getString("title"), "imgUrl", e.getString("imgUrl"), "linkUrl", e.getString("linkUrl"), "count", count(a, e.getString("count"))));
        }
        return out;
    }

    /** Push messages, newest first. */
    private List<JSONObject> messages() {
        List<JSONObject> list = objects(cat.getJSONArray("messages"));
        list.sort((x, y) -> y.getString("addtime").compareTo(x.getString("addtime")));
        return list;
    }

    // ---- helpers

    static JSONObject envelope(String state, String message, Object result) {
        return obj("State", state, "Message", message, "Result", result);
    }

    private static Reply ok(Object result) {
        return Reply.json(200, envelope(OK, "成功", result));
    }

    private static Reply error(String state, String message) {
        return Reply.json(200, envelope(state, message, ""));
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) for (int i = 0; i < array.size(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private String hex(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
