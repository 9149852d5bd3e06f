package com.ixvira.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Users and sessions, the SMS code, uploads and the app's error log. */
public class UserRoutes {
    private static final Random RANDOM = new Random();

    static void register(final ApiServer s) {
        final Store store = s.store;

        s.get("user/{phone}/vCode/{type}", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1\\d{10}")) throw new ApiError("invalid phone");
            boolean exists = store.find("users", "phone", phone) != null;
            if ("reg".equals(r.param("type")) && exists) throw new ApiError("exist phone");
            if (!"reg".equals(r.param("type")) && !exists) throw new ApiError("no exist");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.codes.put(phone, code);
            // The code is only printed to this server's console and no SMS is sent, so whoever
            // tests the app must read it from this output, where a real server would deliver it to
            // the phone.
            System.out.println("SMS to " + phone + ": verification code " + code);
            return "success";
        });

        s.post("user/register", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError("invalid phone");
            if (store.find("users", "phone", phone) != null) throw new ApiError("exist phone");
            checkCode(store, phone, r.param("vCode"));
            Map<String, Object> user = new LinkedHashMap<String, Object>();
            user.put("id", store.nextId("users"));
            user.put("phone", phone);
            user.put("passwd", r.param("passwd"));
            user.put("nick", phone.substring(0, 3) + "****" + phone.substring(7));
            user.put("sex", 0);
            user.put("mentor", false);
            user.put("traineeType", -1);
            user.put("account", 0);
            store.table("users").add(user);
            return login(store, r, user);
        });

        s.post("user/login", r -> {
            Map<String, Object> user = store.find("users", "phone", r.param("phone"));
            if (user == null) throw new ApiError("no exist");
            Object passwd = user.get("passwd");
            if (passwd == null || passwd.toString().isEmpty()) throw new ApiError("blank passwd");
            if (!passwd.equals(r.param("passwd"))) throw new ApiError("error password");
            return login(store, r, user);
        });

        s.post("user/{phone}/findPass", r -> {
            Map<String, Object> user = store.find("users", "phone", r.param("phone"));
            if (user == null) throw new ApiError("no exist");
            checkCode(store, r.param("phone"), r.param("vCode"));
            user.put("passwd", r.param("passwd"));
            return login(store, r, user);
        });

        s.post("user/logout/{sid}", r -> {
            store.sessions.remove(r.param("sid"));
            return "success";
        });

        s.get("user/get", r -> view(r.user()));

        s.post("upload/file", r -> {
            byte[] file = r.files.get("file");
            if (file == null) throw new ApiError("no file");
            String name = r.fileNames.get("file");
            String path = r.param("fileFolder") + "/" + UUID.randomUUID()
                    + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            store.files.put(path, file);
            return "http://localhost:" + s.port + ApiServer.BASE + "upload/files/" + path;
        });

        s.get("upload/files/{folder}/{name}", r -> {
            byte[] file = store.files.get(r.param("folder") + "/" + r.param("name"));
            if (file == null) throw new ApiError("no exist");
            return file;
        });

        s.post("log_receiver/receive", r -> {
            Map<String, Object> log = new LinkedHashMap<String, Object>(r.form);
            log.put("id", store.nextId("logs"));
            store.table("logs").add(log);
            return "success";
        });
    }

    /** A code is good once: the one last sent to this phone. */
    private static void checkCode(Store store, String phone, String vCode) throws ApiError {
        String sent = store.codes.get(phone);
        if (sent == null || !sent.equals(vCode)) throw new ApiError("invalid vcode");
        store.codes.remove(phone);
    }

    /** Opens a session: its id goes back in the "sid" reply header, the user in data. */
    private static Map<String, Object> login(Store store, Req r, Map<String, Object> user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(sid, ((Number) user.get("id")).intValue());
        r.replyHeaders.put("sid", sid);
        return view(user);
    }

    /** The user as the app sees it: everything but the password. */
    static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(user);
        v.remove("passwd");
        return v;
    }
}
