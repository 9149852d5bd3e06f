package com.ixvira.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Learning plans (joining one, and one studied day per calendar day) and interview practice: the
 * jobs, a task opened with each fetch of a job's questions, the answers posted to it and its
 * review.
 */
public class GuideRoutes {

    static void register(final ApiServer s) {
        final Store store = s.store;

        s.get("plan/list", r -> Page.of(store.table("plans"), r.intParam("page", 1), 10));

        s.post("plan/suggest", r -> {
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : store.table("plans")) {
                if (p.get("job").equals(r.param("job"))) found.add(p);
            }
            return found.isEmpty() ? store.table("plans") : found;
        });

        s.get("plan/mine", r -> {
            Map<String, Object> user = r.user();
            List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> j : store.table("plan_joins")) {
                if (j.get("userId").equals(user.get("id"))) mine.add(userStudy(store, j, plan(store, j.get("planId"))));
            }
            return mine;
        });

        s.get("plan/detail/{id}", r -> {
            Map<String, Object> plan = plan(store, r.param("id"));
            Map<String, Object> user = r.optUser();
            Map<String, Object> join = user == null ? null : join(store, user.get("id"), plan.get("id"));
            Map<String, Object> study = userStudy(store, join, plan);
            List<?> articleIds = (List<?>) plan.get("articleIds");
            Map<String, Object> a = ReadRoutes.article(store,
                    articleIds.get(ReadRoutes.num(join, "studyDays") % articleIds.size()));
            Map<String, Object> article = new LinkedHashMap<String, Object>();
            article.put("articleId", a.get("id"));
            article.put("title", a.get("title"));
            article.put("planId", plan.get("id"));
            article.put("studyCount", plan.get("joinCount"));
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("userStudy", study);
            d.put("article", article);
            return d;
        });

        s.post("plan/join/{id}", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> plan = plan(store, r.param("id"));
            Map<String, Object> join = join(store, user.get("id"), plan.get("id"));
            if (join == null) {
                join = new LinkedHashMap<String, Object>();
                join.put("id", store.nextId("plan_joins"));
                join.put("userId", user.get("id"));
                join.put("planId", plan.get("id"));
                join.put("studyDays", 0);
                join.put("createTime", System.currentTimeMillis());
                store.table("plan_joins").add(join);
                plan.put("joinCount", ReadRoutes.num(plan, "joinCount") + 1);
            }
            return userStudy(store, join, plan);
        });

        s.post("plan/study/{id}", r -> {
            Map<String, Object> join = join(store, r.user().get("id"), r.intParam("id", 0));
            if (join == null) throw new ApiError("not join");
            if (!today().equals(join.get("lastStudy"))) {
                join.put("studyDays", ReadRoutes.num(join, "studyDays") + 1);
                join.put("lastStudy", today());
            }
            return "success";
        });

        s.get("job/all", r -> store.table("job_cates"));

        s.post("user/{id}/complete", r -> {
            Map<String, Object> user = r.user();
            if (!String.valueOf(user.get("id")).equals(r.param("id"))) throw new ApiError("no permission");
            for (String key : new String[]{"nick", "userName", "sex", "city", "birthDay", "univName", "inYear"}) {
                if (r.param(key) != null) user.put(key, key.equals("sex") ? (Object) r.intParam(key, 0) : r.param(key));
            }
            return "success";
        });

        s.get("job/intro/{id}", r -> {
            Map<?, ?> j = job(store, r.param("id"));
            if (j == null) throw new ApiError("no exist");
            return new ApiServer.Html(j.get("name"), j.containsKey("intro") ? j.get("intro") : "");
        });

        s.get("question/{flowId}", r -> {
            Map<String, Object> task = new LinkedHashMap<String, Object>();
            task.put("id", store.nextId("tasks"));
            task.put("userId", r.user().get("id"));
            task.put("flowId", r.intParam("flowId", 0));
            task.put("commentStatus", 0);
            task.put("done", false);
            task.put("createTime", System.currentTimeMillis());
            store.table("tasks").add(task);
            return review(store, task);
        });

        // the file server's upload (FILE_HOST), kept with the other uploads
        s.post("alala/upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null) throw new ApiError("no file");
            String path = r.param("fileFolder") + "/" + UUID.randomUUID() + ".mp3";
            store.files.put(path, file);
            return "http://localhost:" + s.port + ApiServer.BASE + "upload/files/" + path;
        });

        s.post("answer/{taskId}", r -> {
            Map<String, Object> task = task(store, r);
            if (r.param("wavPath") == null || r.param("wavPath").isEmpty()) throw new ApiError("no audio");
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("taskId", task.get("id"));
            answer.put("questionId", r.intParam("questionId", 0));
            answer.put("audioPath", r.param("wavPath"));
            store.table("answers").add(answer);
            if ("true".equals(r.param("isLast"))) task.put("done", true);
            return "success";
        });

        s.get("task/detail/{taskId}", r -> review(store, task(store, r)));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static Map<String, Object> plan(Store store, Object id) throws ApiError {
        Map<String, Object> p = store.find("plans", "id", id);
        if (p == null) throw new ApiError("no exist");
        return p;
    }

    private static Map<String, Object> join(Store store, Object userId, Object planId) {
        for (Map<String, Object> j : store.table("plan_joins")) {
            if (j.get("userId").equals(userId) && String.valueOf(j.get("planId")).equals(String.valueOf(planId))) return j;
        }
        return null;
    }

    /** The user's progress in a plan; join null means not joined. */
    private static Map<String, Object> userStudy(Store store, Map<String, Object> join, Map<String, Object> plan) {
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("id", join == null ? 0 : join.get("id"));
        v.put("planId", plan.get("id"));
        v.put("planName", plan.get("name"));
        v.put("planDesc", plan.get("desc"));
        v.put("joinCount", plan.get("joinCount"));
        v.put("join", join != null);
        v.put("studyDays", ReadRoutes.num(join, "studyDays"));
        v.put("todayStudy", join != null && today().equals(join.get("lastStudy")));
        v.put("done", join != null && ReadRoutes.num(join, "studyDays") >= ReadRoutes.num(plan, "days"));
        return v;
    }

    private static Map<String, Object> task(Store store, Req r) throws ApiError {
        Map<String, Object> task = store.find("tasks", "id", r.param("taskId"));
        if (task == null || !task.get("userId").equals(r.user().get("id"))) throw new ApiError("no exist");
        return task;
    }

    /** The task and its questions, each with the audios answered to it. */
    private static Map<String, Object> review(Store store, Map<String, Object> task) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> q : store.table("questions")) {
            if (!String.valueOf(q.get("flowId")).equals(String.valueOf(task.get("flowId")))) continue;
            List<Map<String, Object>> audios = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : store.table("answers")) {
                if (a.get("taskId").equals(task.get("id")) && a.get("questionId").equals(q.get("id"))) {
                    Map<String, Object> audio = new LinkedHashMap<String, Object>();
                    audio.put("audioPath", a.get("audioPath"));
                    audio.put("timeLong", "");
                    audios.add(audio);
                }
            }
            Map<String, Object> v = new LinkedHashMap<String, Object>(q);
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("audios", audios);
            v.put("answer", answer);
            result.add(v);
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("task", task);
        d.put("result", result);
        return d;
    }

    /** The job with this id (compared as text) in any of job_cates' lists, or null. */
    static Map<?, ?> job(Store store, Object id) {
        for (Map<String, Object> cate : store.table("job_cates")) {
            for (Object job : (List<?>) cate.get("jobs")) {
                if (String.valueOf(id).equals(String.valueOf(((Map<?, ?>) job).get("id")))) return (Map<?, ?>) job;
            }
        }
        return null;
    }
}
