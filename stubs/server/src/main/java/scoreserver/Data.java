// Stand-in for the app's score server: the data set (data.json on the class path) read into
// plain records. Squads, managers and stadiums are derived from the name lists of the data set.
package scoreserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

    static final String[] SPORTS = {"soccer", "basketball", "volleyball", "handball"};
    static final int[] CODES = {1, 23, 51, 7};
    static final String[] TAG_NAMES = {"futbol", "basketbol", "voleybol", "hentbol"};
    static final int[] SHIRTS = {1, 2, 3, 4, 5, 6, 8, 10, 7, 11, 9, 12, 13, 14, 17, 19};
    static final String[] POSITIONS = {"Kaleci", "Defans", "Orta Saha", "Forvet"};

    static class Tour {
        int id, country, order;
        String sport, name;
        boolean featured, bet;
        List<String> groupNames = new ArrayList<>();
        List<List<Team>> groups = new ArrayList<>();
        List<String> desc = new ArrayList<>();
    }

    static class Team {
        int id, country, rating;
        String name, sport, manager, stadium;
        Tour main;
        List<Player> squad = new ArrayList<>();
    }

    static class Player {
        String id, name;
        int idx, number, age;
        Team team;

        /** Line of the squad index: 0 keeper, 1 defence, 2 midfield, 3 attack. */
        int line() {
            if (idx == 0 || idx == 11) return 0;
            if (idx <= 4 || idx == 12) return 1;
            if (idx <= 8 || idx == 13 || idx == 14) return 2;
            return 3;
        }
    }

    static class Match {
        int id, round, hs = -1, as = -1;
        Tour tour;
        Team home, away;
        String when;
        boolean prev;
    }

    final Map<Integer, String> countries = new LinkedHashMap<>();
    final Map<Integer, Tour> tours = new LinkedHashMap<>();
    final Map<Integer, Team> teams = new LinkedHashMap<>();
    final Map<Integer, Match> matches = new LinkedHashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final List<JsonObject> members = new ArrayList<>();
    final String[] referees;
    final String contract, minVersion, recVersion;

    Data() {
        JsonObject raw;
        try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("/scoreserver/data.json"), StandardCharsets.UTF_8)) {
            raw = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("data.json cannot be read", e);
        }
        minVersion = raw.getAsJsonObject("versions").get("androidMinimumVersion").getAsString();
        recVersion = raw.getAsJsonObject("versions").get("androidRecommendedVersion").getAsString();
        contract = raw.get("contract").getAsString();
        for (JsonElement e : raw.getAsJsonArray("countries"))
            countries.put(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsString());
        String[] first = strings(raw.getAsJsonArray("firstNames"));
        String[] last = strings(raw.getAsJsonArray("lastNames"));
        referees = strings(raw.getAsJsonArray("referees"));
        for (JsonElement e : raw.getAsJsonArray("teams")) {
            JsonArray a = e.getAsJsonArray();
            Team t = new Team();
            t.id = a.get(0).getAsInt();
            t.name = a.get(1).getAsString();
            t.country = a.get(2).getAsInt();
            t.rating = a.get(3).getAsInt();
            t.manager = first[(t.id * 11) % first.length] + " " + last[(t.id * 3 + 4) % last.length];
            teams.put(t.id, t);
        }
        for (JsonElement e : raw.getAsJsonArray("tournaments")) {
            JsonObject o = e.getAsJsonObject();
            Tour t = new Tour();
            t.id = o.get("i").getAsInt();
            t.sport = o.get("s").getAsString();
            t.name = o.get("n").getAsString();
            t.country = o.get("c").getAsInt();
            t.featured = o.get("f").getAsInt() == 1;
            t.bet = o.get("bet").getAsInt() == 1;
            t.order = tours.size() + 1;
            t.desc.addAll(java.util.Arrays.asList(strings(o.getAsJsonArray("desc"))));
            if (o.has("groups")) {
                for (JsonElement g : o.getAsJsonArray("groups")) {
                    t.groupNames.add(g.getAsJsonArray().get(0).getAsString());
                    t.groups.add(teamList(g.getAsJsonArray().get(1).getAsJsonArray(), t));
                }
            } else {
                t.groupNames.add(t.name);
                t.groups.add(teamList(o.getAsJsonArray("teams"), t));
            }
            tours.put(t.id, t);
        }
        for (Team t : teams.values()) {
            boolean soccer = "soccer".equals(t.sport);
            t.stadium = t.name.split(" ")[0] + (soccer ? " Stadyumu" : " Spor Salonu");
            for (int i = 0; soccer && i < 16; i++) {
                Player p = new Player();
                p.idx = i;
                p.team = t;
                p.id = String.valueOf(t.id * 100 + i);
                p.name = first[(t.id * 7 + i * 3) % first.length] + " " + last[(t.id * 5 + i * 7) % last.length];
                p.number = SHIRTS[i];
                p.age = 19 + (t.id * 13 + i * 11) % 16;
                t.squad.add(p);
                players.put(p.id, p);
            }
        }
        for (JsonElement e : raw.getAsJsonArray("matches")) {
            JsonArray a = e.getAsJsonArray();
            Match m = new Match();
            m.id = a.get(0).getAsInt();
            m.tour = tours.get(a.get(1).getAsInt());
            m.round = a.get(2).getAsInt();
            m.home = teams.get(a.get(3).getAsInt());
            m.away = teams.get(a.get(4).getAsInt());
            m.when = a.get(5).getAsString();
            if (a.size() > 7 && !a.get(6).isJsonNull()) {
                m.hs = a.get(6).getAsInt();
                m.as = a.get(7).getAsInt();
            }
            m.prev = a.size() > 8 && a.get(8).getAsInt() == 1;
            matches.put(m.id, m);
        }
        for (JsonElement e : raw.getAsJsonArray("members")) members.add(e.getAsJsonObject());
    }

    private List<Team> teamList(JsonArray ids, Tour tour) {
        List<Team> list = new ArrayList<>();
        for (JsonElement id : ids) {
            Team t = teams.get(id.getAsInt());
            if (t.main == null) {
                t.main = tour;
                t.sport = tour.sport;
            }
            list.add(t);
        }
        return list;
    }

    private static String[] strings(JsonArray a) {
        String[] s = new String[a.size()];
        for (int i = 0; i < s.length; i++) s[i] = a.get(i).getAsString();
        return s;
    }

    static int sportIndex(String sport) {
        for (int i = 0; i < SPORTS.length; i++) if (SPORTS[i].equals(sport)) return i;
        return -1;
    }

    static int sportCode(String sport) {
        int i = sportIndex(sport);
        return i < 0 ? 0 : CODES[i];
    }

    static String sportOfCode(String code) {
        for (int i = 0; i < CODES.length; i++) if (String.valueOf(CODES[i]).equals(code)) return SPORTS[i];
        return null;
    }

    /** Group index of a team in a tournament, or -1. */
    static int groupOf(Tour tour, Team team) {
        for (int g = 0; g < tour.groups.size(); g++) if (tour.groups.get(g).contains(team)) return g;
        return -1;
    }
}
