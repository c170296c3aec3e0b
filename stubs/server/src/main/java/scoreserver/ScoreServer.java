// Stand-in for the app's score server: a small HTTP server (JDK HttpServer + Gson) that serves the
// paths of the app's Retrofit interfaces from the data set in data.json and keeps what the app
// posts (devices, members, mails, favourites, ratings) in memory. It uses no class of the app.
package scoreserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static scoreserver.Sim.obj;

public final class ScoreServer {

    private static final Data DATA = new Data();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Object NOT_FOUND = new Object();

    private static volatile String minimumVersion = DATA.minVersion;
    private static volatile String recommendedVersion = DATA.recVersion;
    private static volatile int tokenSeconds = 3600;

    /** Versions the version endpoint reports (data.json has "1.0.0" for both). */
    public static void setVersions(String minimum, String recommended) {
        minimumVersion = minimum;
        recommendedVersion = recommended;
    }

    /** Lifetime ("expires_in") of the tokens issued from now on; 3600 s by default. */
    public static void setTokenLifetime(int seconds) {
        tokenSeconds = seconds;
    }

    static class Device {
        String id, deviceId, idfa, pushToken, memberId, token, refresh;
    }

    static class Member {
        String id, email, password, name, surname, nickname, created, lastLogin, activation, resetHash;
        JsonArray activations = new JsonArray();
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Sim sim;
    private final Tables tables;
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Device> deviceTokens = new HashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Member> memberTokens = new HashMap<>();
    private final Map<String, Object> refreshTokens = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> favourites = new HashMap<>();
    private final List<String> mails = new ArrayList<>();
    private final List<String> ratings = new ArrayList<>();

    private ScoreServer(int port) throws IOException {
        sim = new Sim(DATA, System.currentTimeMillis());
        tables = new Tables(DATA, sim);
        for (JsonObject o : DATA.members) {
            Member m = newMember(o.get("email").getAsString(), o.get("password").getAsString(), o.get("name").getAsString(),
                    o.get("surname").getAsString(), o.get("nickname").getAsString());
            members.put(m.email.toLowerCase(Locale.ROOT), m);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static ScoreServer start(int port) throws IOException {
        return new ScoreServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Mails sent so far, as "activation:EMAIL" or "forgot:EMAIL". */
    public synchronized List<String> sentMails() {
        return new ArrayList<>(mails);
    }

    /** Ratings posted so far, each the JSON body the app sent. */
    public synchronized List<String> ratings() {
        return new ArrayList<>(ratings);
    }

    public static void main(String[] args) throws Exception {
        ScoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Score server stand-in at http://127.0.0.1:" + server.port());
        new CountDownLatch(1).await();
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String text;
        try {
            List<String> seg = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/", -1))
                seg.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
            seg.remove(0);
            Map<String, String> query = new HashMap<>();
            String rawQuery = ex.getRequestURI().getRawQuery();
            for (String kv : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(kv.substring(0, i).toLowerCase(Locale.ROOT), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            JsonElement parsed = raw.length == 0 ? null : new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            Object out;
            synchronized (this) {
                out = route(ex, ex.getRequestMethod().toUpperCase(Locale.ROOT), seg, query, body);
            }
            if (out == NOT_FOUND) {
                status = 404;
                text = GSON.toJson(obj("ErrorMessage", "Bulunamadı: " + ex.getRequestURI().getPath()));
            } else {
                text = out == null ? "null" : GSON.toJson((JsonElement) out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            text = GSON.toJson(obj("ErrorMessage", String.valueOf(e)));
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(HttpExchange ex, String method, List<String> seg, Map<String, String> query, JsonObject body) {
        List<String> p = new ArrayList<>();
        for (String s : seg) p.add(s.toLowerCase(Locale.ROOT));
        long now = System.currentTimeMillis();
        if (p.size() == 3 && p.get(0).equals("v2") && p.get(1).equals("api") && p.get(2).equals("apiversion"))
            return obj("Result", obj("androidMinimumVersion", minimumVersion, "androidRecommendedVersion", recommendedVersion));
        if (p.size() >= 5 && p.get(0).equals("v2") && p.get(1).equals("api"))
            return scores(p.get(2), p.get(3) + "/" + p.get(4), seg.subList(5, seg.size()), now);
        if (p.size() == 3 && p.get(0).equals("general") && p.get(1).equals("application") && p.get(2).equals("rate")) {
            ratings.add(body.toString());
            return new JsonObject();
        }
        if (p.size() == 3 && p.get(0).equals("api") && p.get(1).equals("member"))
            return member(p.get(2), query, body, ex);
        if (p.size() == 3 && p.get(0).equals("api") && p.get(1).equals("favorite"))
            return favorite(p.get(2), method, body, identity(ex));
        return NOT_FOUND;
    }

    // ---- scores (FanatikCanliSkorAPI)

    private Object scores(String sport, String action, List<String> args, long now) {
        String a0 = args.size() > 0 ? args.get(0) : "", a1 = args.size() > 1 ? args.get(1) : "";
        Data.Match match = DATA.matches.get(number(a0));
        Data.Team team = DATA.teams.get(number(a0));
        Data.Tour tour = DATA.tours.get(number(a0));
        List<Data.Match> none = new ArrayList<>();
        switch (action) {
            case "tournament/getsummarytournaments": return result(tables.tournaments(sport, true));
            case "tournament/getalltournaments": return result(tables.tournaments(sport, false));
            case "tournament/getactiveseasons": return result(tables.seasons(tour));
            case "team/getsummaryteams": return result(tables.teams(sport, true));
            case "team/getallteams": return result(tables.teams(sport, false));
            case "team/getstandingbyteamid": return result(tables.teamStanding(team, now));
            case "team/getstandingbytournamentidandseasonid": return result(tables.grouped(tour, tables.seasonParam(a1), now));
            case "team/getteamstatistics": return result(team == null ? null : tables.teamStatistics(team, now));
            case "team/getteamsquadbyteamid": {
                JsonArray a = new JsonArray();
                for (Data.Player pl : team == null ? new ArrayList<Data.Player>() : team.squad) a.add(sim.player(pl));
                return result(a);
            }
            case "team/info":
                return result(team == null ? null : obj("ti", team.id, "tn", team.name, "sta", team.stadium, "mgr", team.manager));
            case "match/getlastmatchesbyteamid":
            case "match/getnextmatchesbyteamid": {
                boolean last = action.endsWith("lastmatchesbyteamid");
                List<Data.Match> list = new ArrayList<>();
                for (Data.Match m : team == null || !team.sport.equals(sport) ? none : tables.select(null, team, null, false, now))
                    if ((sim.state(m, now) == 2) == last) list.add(m);
                tables.sortByTime(list, last);
                int n = Math.max(1, number(a1) == null ? 5 : number(a1));
                return result(sim.matches(list.size() > n ? list.subList(0, n) : list, now));
            }
            case "match/getmatchdetailbymatchid": return result(match == null ? null : sim.match(match, now, true));
            case "match/getlivecommentarybymatchid": return result(match == null ? new JsonArray() : sim.commentary(match, now));
            case "match/getmatchlineupsbymatchid": return result(match == null ? null : sim.lineupJson(match));
            case "match/getbettingodds": return result(match == null ? new JsonArray() : sim.bets(match, now));
            case "match/getmatchstatisticsbymatchid": return result(match == null ? null : sim.statistics(match, now));
            case "match/search": return result(search(sport, a0, now));
            case "match/groupedmatchbydate": return result(grouped(sport, a0, now));
            case "match/getdailymatchlistbydate": return result(filtered(sport, a0, a1, now));
            case "league/gettoplistsbytournamentidandseasonid":
                return result(tables.topLists(tour == null ? none : tables.select(tour, null, tables.seasonParam(a1), true, now), null, now));
            case "league/gettoplistsbyteamid":
                return result(tables.topLists(team == null ? none : tables.select(null, team, sim.seasonYear, true, now), team, now));
            case "fixture/getgroupedfixturebyleagueid": return result(tour == null ? new JsonArray() : tables.fixture(tour, tables.seasonParam(a1), now));
            case "fixture/getfixturebyteamid": return result(sim.matches(team == null ? none : tables.select(null, team, sim.seasonYear, false, now), now));
            case "player/getplayer": {
                Data.Player pl = DATA.players.get(a0);
                return result(pl == null ? null : tables.playerDetail(pl, now));
            }
            default: return NOT_FOUND;
        }
    }

    private List<Data.Match> onDay(String sport, String date, long now) {
        List<Data.Match> list = new ArrayList<>();
        LocalDate day;
        try {
            day = LocalDate.parse(date);
        } catch (Exception e) {
            return list;
        }
        for (Data.Match m : tables.select(null, null, sim.seasonYear, false, now))
            if (m.tour.sport.equals(sport) && sim.shown(m).toLocalDate().equals(day)) list.add(m);
        return list;
    }

    /** Day list under tournament headers; live matches first under "Canlı Maçlar". */
    private JsonArray grouped(String sport, String date, long now) {
        List<Data.Match> day = onDay(sport, date, now), live = new ArrayList<>();
        for (Data.Match m : day) if (sim.state(m, now) == 1) live.add(m);
        JsonArray a = new JsonArray();
        if (!live.isEmpty())
            a.add(obj("ti", "0", "tn", "Canlı Maçlar", "ci", "0", "pri", 0, "tt", 1, "dms", sim.matches(live, now)));
        for (Data.Tour tour : DATA.tours.values()) {
            List<Data.Match> list = new ArrayList<>();
            for (Data.Match m : day) if (m.tour == tour && !live.contains(m)) list.add(m);
            if (!list.isEmpty())
                a.add(obj("ti", String.valueOf(tour.id), "tn", tour.name, "ci", String.valueOf(tour.country),
                        "pri", tour.order, "tt", 1, "dms", sim.matches(list, now)));
        }
        return a;
    }

    /** Flat day list: "2" by time, "3" by bet code, "4" live only. */
    private JsonArray filtered(String sport, String date, String filter, final long now) {
        List<Data.Match> list = onDay(sport, date, now);
        if ("4".equals(filter)) {
            List<Data.Match> live = new ArrayList<>();
            for (Data.Match m : list) if (sim.state(m, now) == 1) live.add(m);
            list = live;
        } else if ("3".equals(filter)) {
            list.sort(new Comparator<Data.Match>() {
                @Override
                public int compare(Data.Match a, Data.Match b) {
                    String x = sim.code(a), y = sim.code(b);
                    if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1;
                    return Integer.parseInt(x) - Integer.parseInt(y);
                }
            });
        }
        return sim.matches(list, now);
    }

    private JsonObject search(String sport, String text, long now) {
        String q = plain(text).trim();
        List<Data.Match> list = new ArrayList<>();
        for (Data.Match m : tables.select(null, null, sim.seasonYear, false, now)) {
            if (!q.isEmpty() && m.tour.sport.equals(sport) && (plain(m.home.name).contains(q) || plain(m.away.name).contains(q)))
                list.add(m);
        }
        return obj("ti", "0", "tn", "Arama Sonuçları", "dms", sim.matches(list, now));
    }

    private static String plain(String s) {
        String n = Normalizer.normalize(s.toLowerCase(new Locale("tr")), Normalizer.Form.NFD);
        return n.replaceAll("\\p{InCombiningDiacriticalMarks}", "").replace('ı', 'i');
    }

    // ---- members (FanatikCanliSkorBaseAPI /api/member/...)

    private Object member(String action, Map<String, String> query, JsonObject body, HttpExchange ex) {
        String email = str(body, "Email");
        Member m = email == null ? null : members.get(email.toLowerCase(Locale.ROOT));
        switch (action) {
            case "login": {
                for (Member o : members.values()) if (email != null && email.equalsIgnoreCase(o.nickname)) m = o;
                if (m == null || !m.password.equals(str(body, "Password")))
                    return obj("ErrorMessage", "Hatalı kullanıcı adı ya da şifre. Lütfen bilgilerinizi kontrol ediniz.");
                return obj("Result", memberToken(m));
            }
            case "register": {
                String password = str(body, "Password");
                if (email == null || !email.contains("@") || password == null || password.length() < 4)
                    return obj("ErrorMessage", "Lütfen geçerli bir e-posta adresi ve en az 4 karakterli bir şifre giriniz.");
                if (m != null) return obj("ErrorMessage", "Bu e-posta adresi ile daha önce üye olunmuş.");
                m = newMember(email, password, str(body, "Name"), str(body, "Surname"), str(body, "Nickname"));
                members.put(email.toLowerCase(Locale.ROOT), m);
                return obj("Result", memberToken(m));
            }
            case "getmemberwithtoken": {
                String token = query.get("token");
                Member o = token == null ? null : memberTokens.get(token);
                if (o == null) o = memberTokens.get(String.valueOf(ex.getRequestHeaders().getFirst("MemberToken")));
                return o == null ? null : memberJson(o);
            }
            case "refreshtoken": {
                Object owner = refreshTokens.get(String.valueOf(str(body, "RefreshToken")));
                if (owner instanceof Device) return obj("Result", deviceToken((Device) owner));
                if (owner instanceof Member) return obj("Result", memberToken((Member) owner));
                return obj("ErrorMessage", "Geçersiz yenileme anahtarı.");
            }
            case "confirmemailresend": {
                if (m == null) return invalid("Bu e-posta adresine kayıtlı üye bulunamadı.");
                m.activation = UUID.randomUUID().toString().substring(0, 8);
                String sent = LocalDateTime.now(Sim.ZONE).format(Sim.FMT);
                m.activations.add(obj("_id", UUID.randomUUID().toString(), "name", "email_activation", "type", "activation",
                        "status", "sent", "code", m.activation, "send_date", sent, "createdate", sent, "isactive", true));
                mails.add("activation:" + m.email);
                return obj("Result", obj("name", m.name, "surname", m.surname, "email", m.email, "nickname", m.nickname,
                        "_id", m.id, "activationCode", m.activation));
            }
            case "forgetpassword": {
                if (m == null) return invalid("Bu e-posta adresine kayıtlı üye bulunamadı.");
                m.resetHash = UUID.randomUUID().toString().replace("-", "");
                mails.add("forgot:" + m.email);
                return obj("StatusCode", 200, "Result", obj("name", m.name, "reset_hash", m.resetHash));
            }
            case "getcontract": return obj("result", obj("content", DATA.contract));
            default: return NOT_FOUND;
        }
    }

    private Member newMember(String email, String password, String name, String surname, String nickname) {
        Member m = new Member();
        m.id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        m.email = email;
        m.password = password;
        m.name = name;
        m.surname = surname;
        m.nickname = nickname;
        m.created = LocalDateTime.now(Sim.ZONE).format(Sim.FMT);
        return m;
    }

    private JsonObject memberToken(Member m) {
        String token = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        memberTokens.put(token, m);
        refreshTokens.put(refresh, m);
        m.lastLogin = LocalDateTime.now(Sim.ZONE).format(Sim.FMT);
        return token(token, refresh, "bearer");
    }

    private static JsonObject token(String access, String refresh, String type) {
        return obj("access_token", access, "contract_accepted", true, "expires_in", String.valueOf(tokenSeconds),
                "refresh_token", refresh, "token_type", type);
    }

    private JsonObject memberJson(Member m) {
        return obj("_id", m.id, "email", m.email, "name", m.name, "surname", m.surname, "nickname", m.nickname,
                "title", m.name + " " + m.surname, "createdate", m.created, "lastLoginDate", m.lastLogin,
                "status", "active", "statusid", "1", "type", "member", "base_type", "member",
                "activationCode", m.activation, "reset_hash", m.resetHash, "activations", m.activations,
                "member_contract", new JsonArray(), "contract_accepted", true, "sys", obj("version", "1"));
    }

    // ---- devices and favourites (FanatikCanliSkorBaseAPI /api/Favorite/...)

    private Object favorite(String action, String method, JsonObject body, String identity) {
        switch (action) {
            case "device":
            case "changedevicemember": {
                String id = str(body, "DeviceId");
                if (id == null || id.isEmpty()) return invalid("Cihaz numarası eksik.");
                Device dev = devices.get(id);
                if (dev == null) {
                    dev = new Device();
                    dev.id = UUID.randomUUID().toString();
                    dev.deviceId = id;
                    devices.put(id, dev);
                }
                if (str(body, "PushToken") != null && !str(body, "PushToken").isEmpty()) dev.pushToken = str(body, "PushToken");
                if (str(body, "IDFAOldDeviceId") != null) dev.idfa = str(body, "IDFAOldDeviceId");
                dev.memberId = str(body, "MemberId");
                if (action.equals("device") || dev.token == null) deviceToken(dev);
                JsonObject json = obj("id", dev.id, "isDeleted", false, "deviceId", dev.deviceId, "idfaOldDeviceId", dev.idfa,
                        "devicePlatform", 2, "fcmToken", dev.pushToken, "isIDFAUpdated", false,
                        "token", token(dev.token, dev.refresh, "Bearer"), "pushToken", dev.pushToken, "memberId", dev.memberId);
                return obj(action.equals("device") ? "Result" : "result", json);
            }
            case "gettags": {
                JsonArray a = new JsonArray();
                if (identity != null && favourites.containsKey(identity))
                    for (JsonObject tag : favourites.get(identity).values()) a.add(tag);
                return obj("Result", a);
            }
            case "match":
            case "team":
            case "league":
                if (!method.equals("POST") && !method.equals("DELETE")) return NOT_FOUND;
                return follow(action, method.equals("POST"), body, identity);
            default: return NOT_FOUND;
        }
    }

    private JsonObject deviceToken(Device dev) {
        dev.token = UUID.randomUUID().toString();
        dev.refresh = UUID.randomUUID().toString();
        deviceTokens.put(dev.token, dev);
        refreshTokens.put(dev.refresh, dev);
        return token(dev.token, dev.refresh, "Bearer");
    }

    /** "m:" + member id with a valid MemberToken, else "d:" + device id with a valid Bearer token. */
    private String identity(HttpExchange ex) {
        Member m = memberTokens.get(String.valueOf(ex.getRequestHeaders().getFirst("MemberToken")));
        if (m != null) return "m:" + m.id;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Device dev = auth != null && auth.startsWith("Bearer ") ? deviceTokens.get(auth.substring(7).trim()) : null;
        return dev == null ? null : "d:" + dev.deviceId;
    }

    private static final String[] KINDS = {"match", "team", "league"}, KEYS = {"MatchId", "TeamId", "LeagueId"},
            WORDS = {"_mac_", "_takim_", "_lig_"}, TYPES = {"Match", "Team", "League"}, MISSING = {"Maç", "Takım", "Lig"};

    private JsonObject follow(String kind, boolean add, JsonObject body, String identity) {
        int k = Arrays.asList(KINDS).indexOf(kind);
        Integer id = number(str(body, KEYS[k]));
        String code = str(body, "SportCode"), sport = Data.sportOfCode(code), name = null;
        if (identity == null) return invalid("Cihaz kaydı bulunamadı.");
        if (id == null || sport == null) return invalid("Eksik ya da hatalı bilgi gönderildi.");
        Data.Match m = DATA.matches.get(id);
        Data.Team t = DATA.teams.get(id);
        Data.Tour l = DATA.tours.get(id);
        if (k == 0 && m != null && m.tour.sport.equals(sport)) name = m.home.name + " - " + m.away.name;
        if (k == 1 && t != null && sport.equals(t.sport)) name = t.name;
        if (k == 2 && l != null && l.sport.equals(sport)) name = l.name;
        if (name == null) return invalid(MISSING[k] + " bulunamadı.");
        String tag = Data.TAG_NAMES[Data.sportIndex(sport)] + WORDS[k] + id;
        if (!favourites.containsKey(identity)) favourites.put(identity, new LinkedHashMap<String, JsonObject>());
        if (add) favourites.get(identity).put(tag, obj("id", id, "name", name, "tag", tag, "followType", TYPES[k], "sporType", Integer.parseInt(code)));
        else favourites.get(identity).remove(tag);
        return obj("Result", obj(kind + "Id", id, "sportCode", Integer.parseInt(code)));
    }

    // ---- helpers

    private static JsonObject result(Object value) {
        return obj("Result", value);
    }

    /** The app's validation error shape: Status.ValidationErrorMessages. */
    private static JsonObject invalid(String message) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        return obj("Status", obj("RequestId", UUID.randomUUID().toString(), "ValidationErrorMessages", messages));
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Integer number(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (Exception e) {
            return null;
        }
    }
}
