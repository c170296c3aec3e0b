// Stand-in for the app's score server: the match clock (dates are offsets from the server's start
// day), and each match's details computed from its data: line-ups, events, period scores,
// commentary, odds and statistics, written in the JSON keys the app's MatchV2 and friends read.
package scoreserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Sim {

    static final ZoneOffset ZONE = ZoneOffset.ofHours(3);
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Pitch grid (x 0..8, y 0..11) of the eleven slots of a 4-4-2. */
    static final int[][] XY = {{4, 1}, {1, 3}, {3, 3}, {5, 3}, {7, 3}, {1, 6}, {3, 6}, {5, 6}, {7, 6}, {3, 9}, {5, 9}};

    static class Lineup {
        List<Data.Player> xi, bench;
        Data.Player missing;
        String reason;
    }

    static class Event {
        int min, type, side, order;
        Data.Player p, second;
    }

    /** A match as seen at one moment. */
    static class View {
        int state, elapsed, play;
        int[] score = {0, 0}, half, red = {0, 0};
        int[][] periods;
        String minute;
        List<Event> events = new ArrayList<>();
    }

    final Data d;
    final long t0;
    final LocalDate today;
    final int seasonYear;
    private final Map<Integer, Lineup[]> lineups = new HashMap<>();
    private final Map<Integer, List<Event>> events = new HashMap<>();

    Sim(Data d, long start) {
        this.d = d;
        this.t0 = start / 60000 * 60000;
        this.today = Instant.ofEpochMilli(t0).atOffset(ZONE).toLocalDate();
        this.seasonYear = today.getMonthValue() >= 7 ? today.getYear() : today.getYear() - 1;
    }

    // ---- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(v.toString());
    }

    // ---- clock

    int season(Data.Match m) {
        return m.prev ? seasonYear - 1 : seasonYear;
    }

    String seasonName(int year) {
        return year + "/" + (year + 1);
    }

    long kickoff(Data.Match m) {
        if (m.when.startsWith("o")) return t0 + Long.parseLong(m.when.substring(1)) * 60000;
        String[] p = m.when.substring(1).split(" ");
        return today.plusDays(Long.parseLong(p[0])).atTime(LocalTime.parse(p[1])).toInstant(ZONE).toEpochMilli();
    }

    /** Kick-off as shown; matches set by minutes from the start stay on the start day. */
    LocalDateTime shown(Data.Match m) {
        LocalDateTime t = Instant.ofEpochMilli(kickoff(m)).atOffset(ZONE).toLocalDateTime();
        if (!m.when.startsWith("o")) return t;
        if (t.isBefore(today.atStartOfDay())) return today.atStartOfDay();
        if (t.isAfter(today.atTime(23, 59))) return today.atTime(23, 59);
        return t;
    }

    int duration(Data.Match m) {
        switch (m.tour.sport) {
            case "soccer": return 105;
            case "basketball": return 100;
            case "handball": return 70;
            default: return 25 * Math.max(3, Math.max(0, m.hs) + Math.max(0, m.as));
        }
    }

    int state(Data.Match m, long now) {
        if (m.prev) return 2;
        long e = Math.floorDiv(now - kickoff(m), 60000L);
        return e < 0 ? 0 : e >= duration(m) ? 2 : 1;
    }

    // ---- generated details

    synchronized Lineup[] lineups(Data.Match m) {
        Lineup[] ls = lineups.get(m.id);
        if (ls != null) return ls;
        ls = new Lineup[2];
        for (int side = 0; side < 2; side++) {
            Data.Team t = side == 0 ? m.home : m.away;
            Random r = new Random(m.id * 2L + side);
            Lineup l = new Lineup();
            l.xi = new ArrayList<>(t.squad.subList(0, 11));
            l.bench = new ArrayList<>(t.squad.subList(11, 16));
            if (r.nextInt(10) < 4) {
                int k = 1 + r.nextInt(10);
                l.missing = l.xi.get(k);
                l.reason = r.nextBoolean() ? "Sakat" : "Cezalı";
                int line = l.missing.line();
                Data.Player sub = t.squad.get(line == 1 ? 12 : line == 2 ? 13 : 15);
                l.xi.set(k, sub);
                l.bench.remove(sub);
            }
            ls[side] = l;
        }
        lineups.put(m.id, ls);
        return ls;
    }

    /** The whole match's soccer events (goals as the data's final score), in time order. */
    synchronized List<Event> events(Data.Match m) {
        List<Event> ev = events.get(m.id);
        if (ev != null) return ev;
        ev = new ArrayList<>();
        Lineup[] ls = lineups(m);
        Random r = new Random(m.id * 7919L);
        int[][] subMin = new int[2][11];
        Data.Player[][] subIn = new Data.Player[2][11];
        for (int side = 0; side < 2; side++) {
            List<Data.Player> bench = new ArrayList<>();
            for (Data.Player p : ls[side].bench) if (p.line() != 0) bench.add(p);
            int n = Math.min(bench.size(), 2 + r.nextInt(2));
            for (int k = 0; k < n; k++) {
                int slot = 5 + r.nextInt(6);
                while (subMin[side][slot] > 0) slot = 5 + (slot - 4) % 6;
                subMin[side][slot] = 55 + r.nextInt(31);
                subIn[side][slot] = bench.get(k);
                ev.add(event(subMin[side][slot], 8, side, bench.get(k), ls[side].xi.get(slot)));
            }
        }
        for (int side = 0; side < 2; side++) {
            int goals = Math.max(0, side == 0 ? m.hs : m.as);
            for (int g = 0; g < goals; g++) {
                int min = 1 + r.nextInt(90);
                int v = r.nextInt(10);
                int slot = v < 5 ? 9 + r.nextInt(2) : v < 8 ? 5 + r.nextInt(4) : 1 + r.nextInt(4);
                boolean penalty = r.nextInt(100) < 12;
                Data.Player assist = null;
                if (!penalty && r.nextInt(100) < 65) {
                    int s2 = 1 + (slot + r.nextInt(9)) % 10;
                    assist = at(ls, subMin, subIn, side, s2, min);
                }
                ev.add(event(min, penalty ? 3 : 1, side, at(ls, subMin, subIn, side, slot, min), assist));
            }
            int yellows = r.nextInt(4);
            for (int y = 0; y < yellows; y++) {
                int min = 1 + r.nextInt(90);
                ev.add(event(min, 5, side, at(ls, subMin, subIn, side, 1 + r.nextInt(10), min), null));
            }
            if (r.nextInt(100) < 12) {
                int min = 20 + r.nextInt(70);
                ev.add(event(min, 7, side, at(ls, subMin, subIn, side, 1 + r.nextInt(10), min), null));
            }
        }
        ev.sort(new Comparator<Event>() {
            @Override
            public int compare(Event a, Event b) {
                return a.min != b.min ? a.min - b.min : a.type - b.type;
            }
        });
        for (int i = 0; i < ev.size(); i++) ev.get(i).order = i + 1;
        events.put(m.id, ev);
        return ev;
    }

    private static Data.Player at(Lineup[] ls, int[][] subMin, Data.Player[][] subIn, int side, int slot, int min) {
        return subMin[side][slot] > 0 && min >= subMin[side][slot] ? subIn[side][slot] : ls[side].xi.get(slot);
    }

    private static Event event(int min, int type, int side, Data.Player p, Data.Player second) {
        Event e = new Event();
        e.min = min;
        e.type = type;
        e.side = side;
        e.p = p;
        e.second = second;
        return e;
    }

    /** Full period scores [period][home, away] of a basketball, volleyball or handball match. */
    int[][] periods(Data.Match m) {
        Random r = new Random(m.id * 104729L);
        int hs = Math.max(0, m.hs), as = Math.max(0, m.as);
        if ("volleyball".equals(m.tour.sport)) {
            int n = hs + as;
            int[][] q = new int[n][2];
            List<Boolean> lost = new ArrayList<>();
            for (int k = 0; k < n - 1; k++) lost.add(k < Math.min(hs, as));
            Collections.shuffle(lost, r);
            lost.add(false);
            for (int k = 0; k < n; k++) {
                boolean home = lost.get(k) != hs > as;
                int top = k == 4 ? 15 : 25;
                int low = k == 4 ? 8 + r.nextInt(6) : 15 + r.nextInt(9);
                q[k][0] = home ? top : low;
                q[k][1] = home ? low : top;
            }
            return q;
        }
        int n = "basketball".equals(m.tour.sport) ? 4 : 2;
        int[][] q = new int[n][2];
        for (int side = 0; side < 2; side++) {
            int total = side == 0 ? hs : as, sum = 0;
            for (int k = 0; k < n - 1; k++) {
                q[k][side] = Math.max(0, Math.min(total - sum, total / n + r.nextInt(9) - 4));
                sum += q[k][side];
            }
            q[n - 1][side] = total - sum;
        }
        return q;
    }

    View view(Data.Match m, long now) {
        View v = new View();
        v.state = state(m, now);
        v.elapsed = (int) Math.floorDiv(now - kickoff(m), 60000L);
        if (v.state == 0) {
            v.minute = shown(m).toLocalTime().toString();
            return v;
        }
        int e = v.state == 2 ? 10000 : v.elapsed;
        String sport = m.tour.sport;
        if ("soccer".equals(sport)) {
            v.play = e < 45 ? e + 1 : e < 60 ? 45 : Math.min(90, e - 14);
            for (Event ev : events(m)) {
                if (ev.min > v.play) continue;
                v.events.add(ev);
                if (ev.type <= 3) v.score[ev.side]++;
                if (ev.type == 6 || ev.type == 7) v.red[ev.side]++;
            }
            if (e >= 45) {
                v.half = new int[2];
                for (Event ev : v.events) if (ev.type <= 3 && ev.min <= 45) v.half[ev.side]++;
            }
            v.minute = e >= 45 && e < 60 ? "İY" : v.play + "'";
        } else {
            int[][] full = periods(m);
            boolean volley = "volleyball".equals(sport), hand = "handball".equals(sport);
            v.periods = new int[full.length][];
            int current = 0;
            for (int k = 0; k < full.length; k++) {
                int start = hand ? k * 40 : k * 25, len = hand ? 30 : volley ? 25 : 20;
                if (e < start) break;
                current = k;
                double f = Math.min(1.0, (e - start) / (double) len);
                v.periods[k] = new int[]{(int) Math.round(full[k][0] * f), (int) Math.round(full[k][1] * f)};
                if (volley) {
                    if (f >= 1.0) v.score[full[k][0] > full[k][1] ? 0 : 1]++;
                } else {
                    v.score[0] += v.periods[k][0];
                    v.score[1] += v.periods[k][1];
                }
            }
            if (!volley && e >= (hand ? 30 : 45)) {
                v.half = new int[]{v.periods[0][0] + (hand ? 0 : v.periods[1][0]), v.periods[0][1] + (hand ? 0 : v.periods[1][1])};
            }
            if (hand) v.minute = e < 30 ? (e + 1) + "'" : e < 40 ? "İY" : Math.min(60, e - 9) + "'";
            else v.minute = (current + 1) + (volley ? ".Set" : ".Ç");
        }
        if (v.state == 2) v.minute = "MS";
        return v;
    }

    String code(Data.Match m) {
        return m.tour.bet && !m.prev ? String.valueOf(100 + (m.id * 37) % 900) : null;
    }

    /** Finished earlier meetings of the two teams, latest first, at most five. */
    List<Data.Match> meetings(final Data.Match m, long now) {
        List<Data.Match> list = new ArrayList<>();
        for (Data.Match o : d.matches.values()) {
            boolean same = (o.home == m.home && o.away == m.away) || (o.home == m.away && o.away == m.home);
            if (o != m && same && state(o, now) == 2 && kickoff(o) < kickoff(m)) list.add(o);
        }
        list.sort(new Comparator<Data.Match>() {
            @Override
            public int compare(Data.Match a, Data.Match b) {
                return Long.compare(kickoff(b), kickoff(a));
            }
        });
        return list.size() > 5 ? list.subList(0, 5) : list;
    }

    // ---- JSON of one match (MatchV2)

    JsonObject match(Data.Match m, long now, boolean detail) {
        View v = view(m, now);
        boolean soccer = "soccer".equals(m.tour.sport), started = v.state > 0;
        String id = String.valueOf(m.id), date = shown(m).format(FMT), c = code(m);
        JsonObject o = obj("i", id, "mi", id, "ti", String.valueOf(m.tour.id), "tn", m.tour.name,
                "st", seasonName(season(m)), "r", m.round + ". Hafta", "d", date, "sd", date,
                "hti", String.valueOf(m.home.id), "ati", String.valueOf(m.away.id),
                "h", m.home.name, "a", m.away.name, "htn", m.home.name, "atn", m.away.name,
                "m", v.minute, "ip", v.state == 1, "is", started, "if", v.state == 2,
                "hrc", v.red[0], "arc", v.red[1], "htr", v.red[0], "atr", v.red[1],
                "c", c, "hbo", c != null, "ref", d.referees[m.id % d.referees.length], "hlt", true,
                "hst", soccer && started, "hmb", !meetings(m, now).isEmpty(),
                "hli", soccer, "hmi", soccer && (lineups(m)[0].missing != null || lineups(m)[1].missing != null),
                "hlc", soccer && started);
        if (started) {
            String h = String.valueOf(v.score[0]), a = String.valueOf(v.score[1]);
            for (String[] k : new String[][]{{"hs", "as"}, {"hts", "ats"}, {"oth", "ota"}, {"ch", "ca"}}) {
                o.addProperty(k[0], h);
                o.addProperty(k[1], a);
            }
        }
        if (v.half != null) {
            o.addProperty("fhh", String.valueOf(v.half[0]));
            o.addProperty("fha", String.valueOf(v.half[1]));
            o.addProperty("hth", String.valueOf(v.half[0]));
            o.addProperty("hta", String.valueOf(v.half[1]));
        }
        for (int k = 0; v.periods != null && k < v.periods.length && v.periods[k] != null; k++) {
            o.addProperty("q" + (k + 1) + "h", String.valueOf(v.periods[k][0]));
            o.addProperty("q" + (k + 1) + "a", String.valueOf(v.periods[k][1]));
        }
        if (detail && soccer) {
            JsonArray evn = new JsonArray();
            for (Event e : v.events) {
                evn.add(obj("o", e.order, "mnt", e.min, "evt", e.type, "ts", e.side + 1,
                        "cpn", e.p.name, "cpi", e.p.id, "rpn", e.second == null ? null : e.second.name,
                        "rpi", e.second == null ? null : e.second.id));
            }
            o.add("evn", evn);
        }
        return o;
    }

    JsonArray matches(List<Data.Match> list, long now) {
        JsonArray a = new JsonArray();
        for (Data.Match m : list) a.add(match(m, now, false));
        return a;
    }

    // ---- match detail tabs

    JsonObject player(Data.Player p) {
        Data.Team t = p.team;
        return obj("pi", p.id, "pn", p.name, "pln", p.number, "ti", String.valueOf(t.id), "tn", t.name,
                "a", String.valueOf(p.age), "cn", t.country == 3 ? t.name : d.countries.get(t.country),
                "ci", String.valueOf(t.country), "fpd", Data.POSITIONS[p.line()], "pd", Data.POSITIONS[p.line()].substring(0, 1),
                "pf", Data.POSITIONS[p.line()]);
    }

    JsonObject lineupJson(Data.Match m) {
        JsonArray li = new JsonArray(), be = new JsonArray(), tm = new JsonArray();
        if ("soccer".equals(m.tour.sport)) {
            for (Lineup l : lineups(m)) {
                for (int s = 0; s < 11; s++) {
                    JsonObject p = player(l.xi.get(s));
                    p.addProperty("x", XY[s][0]);
                    p.addProperty("y", XY[s][1]);
                    li.add(p);
                }
                for (Data.Player p : l.bench) be.add(player(p));
                if (l.missing != null) {
                    JsonObject p = player(l.missing);
                    p.addProperty("pd", l.reason);
                    tm.add(p);
                }
            }
        }
        return obj("li", li, "be", be, "tm", tm, "mtman", obj("htm", m.home.manager, "atm", m.away.manager));
    }

    JsonArray commentary(Data.Match m, long now) {
        View v = view(m, now);
        List<Object[]> items = new ArrayList<>();
        if (v.state > 0 && "soccer".equals(m.tour.sport)) {
            items.add(new Object[]{1, 0, 0, "Maç başladı: " + m.home.name + " - " + m.away.name + "."});
            for (Event e : v.events) {
                String team = (e.side == 0 ? m.home : m.away).name, text;
                switch (e.type) {
                    case 1:
                    case 3:
                        text = (e.type == 3 ? "Penaltıdan gol! " : "Gol! ") + team + ", " + e.p.name
                                + (e.second != null ? " (asist: " + e.second.name + ")" : "") + ".";
                        break;
                    case 5: text = "Sarı kart: " + e.p.name + " (" + team + ")."; break;
                    case 7: text = "Kırmızı kart: " + e.p.name + " (" + team + ") oyundan atıldı."; break;
                    default: text = "Oyuncu değişikliği (" + team + "): " + e.p.name + " oyuna girdi, " + e.second.name + " çıktı.";
                }
                items.add(new Object[]{e.min, e.order, e.type, text});
            }
            if (v.half != null) items.add(new Object[]{45, 1000, 0, "İlk yarı " + v.half[0] + " - " + v.half[1] + " sona erdi."});
            if (v.play > 45) items.add(new Object[]{46, 0, 0, "İkinci yarı başladı."});
            if (v.state == 2) items.add(new Object[]{90, 2000, 0, "Maç " + v.score[0] + " - " + v.score[1] + " sona erdi."});
        }
        items.sort(new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                int c = (Integer) b[0] - (Integer) a[0];
                return c != 0 ? c : (Integer) b[1] - (Integer) a[1];
            }
        });
        JsonArray a = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            Object[] it = items.get(i);
            a.add(obj("ID", m.id * 100 + items.size() - i, "MatchID", m.id, "mnt", it[0], "ct", it[2], "c", it[3], "IsDeleted", false));
        }
        return a;
    }

    /** Odds from the teams' ratings; after the match the winning choices are marked. */
    JsonArray bets(Data.Match m, long now) {
        JsonArray a = new JsonArray();
        if (code(m) == null) return a;
        View v = view(m, now);
        boolean done = v.state == 2;
        int h = v.score[0], w = v.score[1], mbs = 1 + m.id % 3;
        String sport = m.tour.sport;
        double pd = "soccer".equals(sport) ? 0.27 : "handball".equals(sport) ? 0.1 : 0;
        double ph = (1 - pd) / (1 + Math.exp(-((m.home.rating - m.away.rating) * 0.35 + 0.3)));
        if (pd > 0) a.add(betType("Maç Sonucu", mbs, new String[]{"1", "X", "2"}, new double[]{ph, pd, 1 - pd - ph},
                new boolean[]{done && h > w, done && h == w, done && h < w}));
        else a.add(betType("Maç Sonucu", mbs, new String[]{"1", "2"}, new double[]{ph, 1 - ph}, new boolean[]{done && h > w, done && h < w}));
        if ("soccer".equals(sport)) {
            int[] t = v.half == null ? new int[]{0, 0} : v.half;
            boolean ht = v.half != null;
            a.add(betType("İlk Yarı Sonucu", mbs, new String[]{"1", "X", "2"}, new double[]{ph * 0.7, 0.4, 0.6 - ph * 0.7},
                    new boolean[]{ht && t[0] > t[1], ht && t[0] == t[1], ht && t[0] < t[1]}));
        }
        double line = "soccer".equals(sport) ? 2.5 : "basketball".equals(sport) ? 160.5 : "handball".equals(sport) ? 54.5 : 3.5;
        double over = "soccer".equals(sport) ? 0.5 + (m.home.rating + m.away.rating - 11) * 0.03 : 0.5;
        a.add(betType(("volleyball".equals(sport) ? "Toplam Set Alt/Üst " : "Alt/Üst ") + String.valueOf(line).replace('.', ','), mbs,
                new String[]{"Alt", "Üst"}, new double[]{1 - over, over}, new boolean[]{done && h + w < line, done && h + w > line}));
        return a;
    }

    private static JsonObject betType(String name, int mbs, String[] names, double[] p, boolean[] won) {
        JsonArray bets = new JsonArray();
        for (int i = 0; i < names.length; i++)
            bets.add(obj("iss", won[i], "name", names[i], "rate", Math.max(1.05, Math.round(92.0 / Math.max(0.05, p[i])) / 100.0)));
        return obj("mbs", mbs, "gt", name, "bets", bets);
    }

    JsonObject statistics(Data.Match m, long now) {
        View v = view(m, now);
        Random r = new Random(m.id * 31L);
        double f = v.state == 2 ? 1 : v.state == 1 ? Math.min(1, v.play / 90.0) : 0;
        int bph = v.state == 0 ? 0 : Math.max(30, Math.min(70, 50 + (m.home.rating - m.away.rating) * 2 + r.nextInt(11) - 5));
        int[] yellow = {0, 0};
        for (Event e : v.events) if (e.type == 5) yellow[e.side]++;
        JsonObject cms = obj("i", String.valueOf(m.id), "bph", bph, "bpa", v.state == 0 ? 0 : 100 - bph,
                "sth", v.score[0] + (int) (r.nextInt(6) * f), "sta", v.score[1] + (int) (r.nextInt(6) * f),
                "soth", (int) ((2 + r.nextInt(7)) * f), "sota", (int) ((2 + r.nextInt(7)) * f),
                "ch", (int) ((1 + r.nextInt(9)) * f), "ca", (int) ((1 + r.nextInt(9)) * f),
                "fh", (int) ((8 + r.nextInt(11)) * f), "fa", (int) ((8 + r.nextInt(11)) * f),
                "oh", (int) (r.nextInt(6) * f), "oa", (int) (r.nextInt(6) * f),
                "yh", yellow[0], "ya", yellow[1], "rh", v.red[0], "ra", v.red[1]);
        List<Data.Match> met = meetings(m, now);
        int[] n = new int[12];
        for (Data.Match o : met) {
            View ov = view(o, now);
            boolean same = o.home == m.home;
            int hg = ov.score[same ? 0 : 1], ag = ov.score[same ? 1 : 0], t = hg + ag;
            n[hg > ag ? 0 : hg < ag ? 1 : 2]++;
            if (ov.half != null) {
                int hh = ov.half[same ? 0 : 1], ah = ov.half[same ? 1 : 0];
                n[hh > ah ? 3 : hh < ah ? 4 : 5]++;
            }
            n[t <= 1 ? 6 : t <= 3 ? 7 : t <= 6 ? 8 : 9]++;
            n[t > 2 ? 10 : 11]++;
        }
        JsonObject rms = obj("mrh", n[0], "mra", n[1], "mrd", n[2], "hth", n[3], "hta", n[4], "htd", n[5],
                "tg01", n[6], "tg23", n[7], "tg46", n[8], "tg7p", n[9], "uoo", n[10], "uou", n[11]);
        return obj("cms", cms, "rm", matches(met, now), "rms", rms);
    }
}
