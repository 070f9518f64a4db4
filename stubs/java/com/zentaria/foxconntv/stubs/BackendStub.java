// Stand-in for the app's backend, which is not to be had (see README, "Stand-ins").
package com.zentaria.foxconntv.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own backend (its servlets at *.example:8080), which is not to be had.
 * One in-memory HTTP server on 127.0.0.1:8080, loaded from stubs/seed.json; it ignores the host
 * and the context path and answers the servlets the app calls, plus the files the data names
 * (from stubs/files, or uploaded pictures).
 */
public class BackendStub {

    public static final int PORT = 8080;
    private static final File DIR = new File("stubs");
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    static class User {
        int id;
        String name;
        String password;
        String userpic;
    }

    static class Video {
        int id;
        int channelId;
        String title;
        String date;
        String picnetpath;
        String filenetpath;
        String producer;
        String shezhi;
        String description;
        int postsum;
        int supportsum;
        int clicksum;
    }

    static class Post {
        int videoId;
        String username;
        String userpic;
        String content;
        String date;
        int supportsum;
    }

    static class Seed {
        List<User> users;
        List<Video> videos;
        List<Post> posts;
    }

    private static Seed data;
    private static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    /** Starts the server once per JVM and (re)loads the seed data. */
    public static synchronized void start() throws IOException {
        reset();
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            throw new IOException("port " + PORT + " is taken", e);
        }
        server.createContext("/", BackendStub::handle);
        server.start();
    }

    /** Puts the data back as the seed file has it. */
    public static synchronized void reset() throws IOException {
        String json = new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8);
        data = GSON.fromJson(json, Seed.class);
        uploads.clear();
        for (Video v : data.videos) {
            v.postsum = postsOf(v.id).size();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] answer;
        int status = 200;
        synchronized (BackendStub.class) {
            int servlet = path.indexOf("/servlet/");
            if (servlet >= 0) {
                Map<String, String> params = query(ex.getRequestURI().getRawQuery());
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, byte[]> files = new HashMap<String, byte[]>();
                if (type != null && type.startsWith("multipart/form-data")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
                } else if ("POST".equals(ex.getRequestMethod())) {
                    params.putAll(query(new String(body, StandardCharsets.UTF_8)));
                }
                String name = path.substring(servlet + 9);
                // The login takes its credentials from a POST body only, as the app sends them.
                if (name.equals("LoginServlet") && !"POST".equals(ex.getRequestMethod())) {
                    status = 405;
                    answer = new byte[0];
                } else {
                    answer = servlet(name, params, files).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                answer = file(path.substring(1));
                if (answer == null) {
                    status = 404;
                    answer = new byte[0];
                }
            }
        }
        ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = ex.getResponseBody();
        out.write(answer);
        out.close();
    }

    private static String servlet(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
        case "VideoListServlet": {
            List<Video> list = new ArrayList<Video>();
            for (Video v : data.videos) {
                if (String.valueOf(v.channelId).equals(p.get("channelId"))) {
                    list.add(v);
                }
            }
            return GSON.toJson(page(newestFirst(list, v -> v.date), p));
        }
        case "VideoContentServlet": {
            Video v = video(p.get("videoId"));
            return v == null ? "" : GSON.toJson(v);
        }
        case "AppManager":
            return appManager(p);
        case "PostListServlet":
            if (p.containsKey("message")) {
                Video v = video(p.get("videoId"));
                if (v == null) {
                    return "fail";
                }
                User u = user(p.get("userId"));
                Post post = new Post();
                post.videoId = v.id;
                post.username = u == null ? "游客" : u.name;
                post.userpic = u == null ? "pic/user.png" : u.userpic;
                post.content = p.get("message");
                post.date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
                data.posts.add(post);
                v.postsum++;
                return "success";
            }
            return GSON.toJson(page(postsOf(parse(p.get("videoId"))), p));
        case "LoginServlet":
            for (User u : data.users) {
                if (u.name.equals(p.get("userName")) && u.password.equals(p.get("password"))) {
                    return String.valueOf(u.id);
                }
            }
            return "fail";
        case "RegisterServlet": {
            for (User u : data.users) {
                if (u.name.equals(p.get("name"))) {
                    return "findRepeatUser";
                }
            }
            User u = new User();
            for (User other : data.users) {
                u.id = Math.max(u.id, other.id);
            }
            u.id++;
            u.name = p.get("name");
            u.password = p.get("pasd");
            data.users.add(u);
            storePicture(u, files);
            return String.valueOf(u.id);
        }
        case "UpdatePicServlet": {
            User u = user(p.get("id"));
            if (u == null) {
                return "";
            }
            storePicture(u, files);
            return String.valueOf(u.id);
        }
        default:
            return "";
        }
    }

    private static String appManager(Map<String, String> p) {
        String what = String.valueOf(p.get("what"));
        if (what.equals("lmStage")) {
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (int column = 10; column <= 18; column++) {
                List<Video> list = new ArrayList<Video>();
                for (Video v : data.videos) {
                    if (v.channelId == column) {
                        list.add(v);
                    }
                }
                Map<String, String> row = new LinkedHashMap<String, String>();
                if (!list.isEmpty()) {
                    Video newest = newestFirst(list, v -> v.date).get(0);
                    row.put("id", String.valueOf(newest.id));
                    row.put("stage", String.valueOf(list.size()));
                    row.put("time", newest.date);
                }
                rows.add(row);
            }
            return GSON.toJson(rows);
        }
        Video v = video(p.get("videoId"));
        if (v == null) {
            return "fail";
        }
        if (what.equals("clickVideo")) {
            v.clicksum++;
        } else if (what.equals("supVideo")) {
            v.supportsum++;
        } else {
            return "fail";
        }
        return "success";
    }

    private static void storePicture(User u, Map<String, byte[]> files) {
        for (byte[] picture : files.values()) {
            u.userpic = "userpic/" + u.id + ".jpg";
            uploads.put(u.userpic, picture);
        }
    }

    private static List<Post> postsOf(int videoId) {
        List<Post> list = new ArrayList<Post>();
        for (Post post : data.posts) {
            if (post.videoId == videoId) {
                list.add(post);
            }
        }
        return newestFirst(list, post -> post.date);
    }

    /** Newest first; equal dates keep the later-added item first. */
    private static <T> List<T> newestFirst(List<T> list, java.util.function.Function<T, String> date) {
        Collections.reverse(list);
        list.sort(Comparator.comparing(date).reversed());
        return list;
    }

    /** At most 10 rows, starting at row pageNow (1-based). */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int from = Math.max(parse(p.get("pageNow")), 1) - 1;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(from + 10, list.size()));
    }

    private static Video video(String id) {
        for (Video v : data.videos) {
            if (v.id == parse(id)) {
                return v;
            }
        }
        return null;
    }

    private static User user(String id) {
        for (User u : data.users) {
            if (u.id == parse(id)) {
                return u;
            }
        }
        return null;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static byte[] file(String path) throws IOException {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        File f = new File(new File(DIR, "files"), path);
        return f.isFile() && !path.contains("..") ? Files.readAllBytes(f.toPath()) : null;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** Splits a multipart/form-data body into its text fields and its files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
