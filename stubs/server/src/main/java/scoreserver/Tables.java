// Stand-in for the app's score server: everything counted over many matches, i.e. tournament and
// team lists, seasons, standings, fixtures, team statistics, top lists and player profiles.
package scoreserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static scoreserver.Sim.obj;

final class Tables {

    final Data d;
    final Sim sim;

    Tables(Data d, Sim sim) {
        this.d = d;
        this.sim = sim;
    }

    List<Data.Match> select(Data.Tour tour, Data.Team team, Integer season, boolean finishedOnly, long now) {
        List<Data.Match> list = new ArrayList<>();
        for (Data.Match m : d.matches.values()) {
            if (tour != null && m.tour != tour) continue;
            if (team != null && m.home != team && m.away != team) continue;
            if (season != null && sim.season(m) != season) continue;
            if (finishedOnly && sim.state(m, now) != 2) continue;
            list.add(m);
        }
        sortByTime(list, false);
        return list;
    }

    void sortByTime(List<Data.Match> list, final boolean latestFirst) {
        list.sort(new Comparator<Data.Match>() {
            @Override
            public int compare(Data.Match a, Data.Match b) {
                int c = Long.compare(sim.kickoff(a), sim.kickoff(b));
                c = c != 0 ? c : a.id - b.id;
                return latestFirst ? -c : c;
            }
        });
    }

    int seasonParam(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return sim.seasonYear;
        }
    }

    // ---- lists

    JsonArray tournaments(String sport, boolean featuredOnly) {
        JsonArray result = new JsonArray();
        for (Map.Entry<Integer, String> c : d.countries.entrySet()) {
            JsonArray t = new JsonArray();
            for (Data.Tour tour : d.tours.values()) {
                if (tour.sport.equals(sport) && tour.country == c.getKey() && (tour.featured || !featuredOnly)) {
                    t.add(obj("ti", String.valueOf(tour.id), "tn", tour.name, "ci", String.valueOf(tour.country),
                            "pri", tour.order, "tt", 1));
                }
            }
            if (t.size() > 0) result.add(obj("ci", c.getKey(), "cn", c.getValue(), "p", c.getKey(), "t", t));
        }
        return result;
    }

    JsonArray teams(String sport, boolean featuredOnly) {
        JsonArray result = new JsonArray();
        for (Map.Entry<Integer, String> c : d.countries.entrySet()) {
            JsonArray t = new JsonArray();
            for (Data.Team team : d.teams.values()) {
                if (sport.equals(team.sport) && team.country == c.getKey() && (team.main.featured || !featuredOnly))
                    t.add(obj("ti", team.id, "tn", team.name));
            }
            if (t.size() > 0) result.add(obj("cn", c.getValue(), "ci", c.getKey(), "p", c.getKey(), "t", t));
        }
        return result;
    }

    JsonArray seasons(Data.Tour tour) {
        JsonArray a = new JsonArray();
        if (tour == null) return a;
        a.add(obj("i", sim.seasonYear, "n", sim.seasonName(sim.seasonYear), "isa", true));
        for (Data.Match m : d.matches.values()) {
            if (m.tour == tour && m.prev) {
                a.add(obj("i", sim.seasonYear - 1, "n", sim.seasonName(sim.seasonYear - 1), "isa", false));
                break;
            }
        }
        return a;
    }

    JsonArray fixture(Data.Tour tour, int season, long now) {
        Map<Integer, List<Data.Match>> rounds = new java.util.TreeMap<>();
        for (Data.Match m : select(tour, null, season, false, now)) {
            if (!rounds.containsKey(m.round)) rounds.put(m.round, new ArrayList<Data.Match>());
            rounds.get(m.round).add(m);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, List<Data.Match>> r : rounds.entrySet()) {
            a.add(obj("r", r.getKey() + ". Hafta", "sd", sim.shown(r.getValue().get(0)).format(Sim.FMT),
                    "dms", sim.matches(r.getValue(), now)));
        }
        return a;
    }

    // ---- standings

    static class Row {
        Data.Team team;
        int played, won, drawn, lost, scored, conceded, points;
    }

    List<Row> table(String sport, List<Data.Team> teams, List<Data.Match> matches, int side, long now) {
        final Map<Data.Team, Row> rows = new LinkedHashMap<>();
        for (Data.Team t : teams) {
            Row r = new Row();
            r.team = t;
            rows.put(t, r);
        }
        for (Data.Match m : matches) {
            int[] s = sim.view(m, now).score;
            for (int k = 0; k < 2; k++) {
                Row r = rows.get(k == 0 ? m.home : m.away);
                if (r == null || (side >= 0 && side != k)) continue;
                int f = s[k], a = s[1 - k];
                r.played++;
                r.scored += f;
                r.conceded += a;
                if (f > a) r.won++;
                else if (f < a) r.lost++;
                else r.drawn++;
                switch (sport) {
                    case "soccer": r.points += f > a ? 3 : f == a ? 1 : 0; break;
                    case "volleyball": r.points += f > a ? (a == 2 ? 2 : 3) : (f == 2 ? 1 : 0); break;
                    case "basketball": r.points += f > a ? 2 : 1; break;
                    default: r.points += f > a ? 2 : f == a ? 1 : 0;
                }
            }
        }
        List<Row> list = new ArrayList<>(rows.values());
        list.sort(new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                if (a.points != b.points) return b.points - a.points;
                int da = a.scored - a.conceded, db = b.scored - b.conceded;
                if (da != db) return db - da;
                return a.scored != b.scored ? b.scored - a.scored : a.team.name.compareTo(b.team.name);
            }
        });
        return list;
    }

    /** Standing rows of one group; side -1 general, 0 home, 1 away. */
    JsonArray rows(Data.Tour tour, int group, int season, int side, long now) {
        List<Data.Team> teams = tour.groups.get(group);
        List<Data.Match> done = new ArrayList<>();
        int lastRound = 0;
        for (Data.Match m : select(tour, null, season, true, now)) {
            if (teams.contains(m.home)) {
                done.add(m);
                lastRound = Math.max(lastRound, m.round);
            }
        }
        List<Data.Match> before = new ArrayList<>();
        for (Data.Match m : done) if (m.round < lastRound) before.add(m);
        List<Row> now1 = table(tour.sport, teams, done, side, now);
        List<Row> then = lastRound > 1 ? table(tour.sport, teams, before, side, now) : null;
        JsonArray a = new JsonArray();
        for (int i = 0; i < now1.size(); i++) {
            Row r = now1.get(i);
            Integer last = null;
            for (int j = 0; then != null && j < then.size(); j++) if (then.get(j).team == r.team) last = j + 1;
            a.add(obj("tn", r.team.name, "sn", sim.seasonName(season), "gn", tour.groupNames.get(group),
                    "tid", r.team.id, "ply", r.played, "w", r.won, "won", r.won, "lost", r.lost,
                    "gs", r.scored, "ga", r.conceded, "pso", i + 1, "lpso", last, "pto", r.points,
                    "avg", r.scored - r.conceded, "desc", i < tour.desc.size() ? tour.desc.get(i) : "", "tan", tour.name));
        }
        return a;
    }

    JsonObject grouped(Data.Tour tour, int season, long now) {
        JsonArray g = new JsonArray(), h = new JsonArray(), a = new JsonArray();
        for (int k = 0; tour != null && k < tour.groups.size(); k++) {
            int id = tour.groups.size() > 1 ? k + 1 : season;
            String name = tour.groupNames.get(k);
            g.add(obj("gsci", id, "gscn", name, "stds", rows(tour, k, season, -1, now)));
            h.add(obj("gsci", id, "gscn", name, "stds", rows(tour, k, season, 0, now)));
            a.add(obj("gsci", id, "gscn", name, "stds", rows(tour, k, season, 1, now)));
        }
        return obj("g", g, "h", h, "a", a);
    }

    JsonArray teamStanding(Data.Team team, long now) {
        if (team == null || team.main == null) return new JsonArray();
        return rows(team.main, Data.groupOf(team.main, team), sim.seasonYear, -1, now);
    }

    // ---- team statistics

    JsonObject teamStatistics(Data.Team team, long now) {
        JsonArray ts = new JsonArray();
        List<Data.Match> done = select(null, team, sim.seasonYear, true, now);
        for (int side = -1; side < 2; side++) {
            int[] n = new int[15];
            for (Data.Match m : done) {
                int k = m.home == team ? 0 : 1;
                if (side >= 0 && side != k) continue;
                Sim.View v = sim.view(m, now);
                int f = v.score[k], a = v.score[1 - k], t = f + a;
                n[0]++;
                n[f > a ? 1 : f == a ? 2 : 3]++;
                if (v.half != null) {
                    n[4]++;
                    n[v.half[k] > v.half[1 - k] ? 5 : v.half[k] == v.half[1 - k] ? 6 : 7]++;
                }
                n[t > 2 ? 8 : 9]++;
                n[t <= 1 ? 10 : t <= 3 ? 11 : t <= 6 ? 12 : 13]++;
            }
            ts.add(obj("id", team.id * 10 + side + 1, "ti", team.id, "si", sim.seasonYear, "ts", n[0],
                    "toi", team.main.id, "mrw", n[1], "mrd", n[2], "mrl", n[3], "mrt", n[0],
                    "htt", n[4], "htw", n[5], "htd", n[6], "htl", n[7], "uoo", n[8], "uou", n[9],
                    "tg01", n[10], "tg23", n[11], "tg46", n[12], "tg7", n[13]));
        }
        return obj("ts", ts);
    }

    // ---- players

    /** Per player: [started, came on, in squad, yellow, red, goals, assists]. */
    Map<Data.Player, int[]> playerCounts(List<Data.Match> matches, long now) {
        Map<Data.Player, int[]> c = new LinkedHashMap<>();
        for (Data.Match m : matches) {
            if (!"soccer".equals(m.tour.sport)) continue;
            for (Sim.Lineup l : sim.lineups(m)) {
                for (Data.Player p : l.xi) count(c, p)[0]++;
                for (Data.Player p : l.xi) count(c, p)[2]++;
                for (Data.Player p : l.bench) count(c, p)[2]++;
            }
            for (Sim.Event e : sim.view(m, now).events) {
                if (e.type == 8) count(c, e.p)[1]++;
                if (e.type == 5) count(c, e.p)[3]++;
                if (e.type == 7 || e.type == 6) count(c, e.p)[4]++;
                if (e.type == 1 || e.type == 3) count(c, e.p)[5]++;
                if (e.type == 1 && e.second != null) count(c, e.second)[6]++;
            }
        }
        return c;
    }

    private static int[] count(Map<Data.Player, int[]> c, Data.Player p) {
        if (!c.containsKey(p)) c.put(p, new int[7]);
        return c.get(p);
    }

    JsonObject topLists(List<Data.Match> matches, Data.Team only, long now) {
        Map<Data.Player, int[]> c = playerCounts(matches, now);
        return obj("isFooterAd", false, "isHeaderAd", false, "ts", top(c, 5, only), "ta", top(c, 6, only),
                "tr", top(c, 4, only), "ty", top(c, 3, only));
    }

    private JsonArray top(final Map<Data.Player, int[]> c, final int k, Data.Team only) {
        List<Data.Player> list = new ArrayList<>();
        for (Map.Entry<Data.Player, int[]> e : c.entrySet())
            if (e.getValue()[k] > 0 && (only == null || e.getKey().team == only)) list.add(e.getKey());
        list.sort(new Comparator<Data.Player>() {
            @Override
            public int compare(Data.Player a, Data.Player b) {
                int x = c.get(b)[k] - c.get(a)[k];
                return x != 0 ? x : a.name.compareTo(b.name);
            }
        });
        JsonArray a = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            Data.Player p = list.get(i);
            int[] n = c.get(p);
            int played = n[0] + n[1];
            a.add(obj("pi", Integer.parseInt(p.id), "n", i + 1, "c", n[k], "mc", played,
                    "a", played == 0 ? 0.0 : Math.round(100.0 * n[k] / played) / 100.0,
                    "ti", p.team.id, "pn", p.name, "tn", p.team.name));
        }
        return a;
    }

    JsonObject playerDetail(Data.Player p, long now) {
        JsonObject o = sim.player(p);
        JsonArray ps = new JsonArray();
        for (Data.Tour tour : d.tours.values()) {
            List<Data.Match> done = select(tour, p.team, sim.seasonYear, true, now);
            if (done.isEmpty()) continue;
            int[] n = playerCounts(done, now).get(p);
            if (n == null) n = new int[7];
            ps.add(obj("ton", tour.name, "l", n[0], "s", n[1], "tp", n[2], "y", n[3], "r", n[4], "g", n[5], "as", n[6]));
        }
        o.add("ps", ps);
        return o;
    }
}
