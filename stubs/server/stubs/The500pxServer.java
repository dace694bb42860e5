// Stand-in for the 500px API v1, its upload endpoint and its sign-in pages (a plain code-for-token exchange):
// users, photos, galleries, comments, favourites and follows in memory, seeded from the500px.json.
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class The500pxServer extends StubServer {

    private final Map<Long, ObjectNode> users = new LinkedHashMap<>();
    private final Map<Long, ObjectNode> photos = new LinkedHashMap<>();
    private final Map<Long, ObjectNode> galleries = new LinkedHashMap<>();
    private final List<ObjectNode> comments = new ArrayList<>();
    /** "follower followed" */
    private final Set<String> follows = new LinkedHashSet<>();
    /** "user photo" */
    private final Set<String> favorites = new LinkedHashSet<>();
    /** the photos' files: a photo is listed once it has one */
    private final Map<Long, byte[]> files = new HashMap<>();
    /** "photo_id upload_key access_key" issued by createPhoto */
    private final Set<String> uploads = new LinkedHashSet<>();
    private final Map<String, Long> codes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final long signInUser;
    private final int rppLimit;
    private long nextId = 1000;
    private Long me;

    public The500pxServer() throws Exception {
        JsonNode seed = seed("the500px.json");
        seed.get("users").forEach(u -> users.put(u.get("id").asLong(), (ObjectNode) u));
        seed.get("photos").forEach(p -> {
            photos.put(p.get("id").asLong(), (ObjectNode) p);
            files.put(p.get("id").asLong(), PLACEHOLDER);
        });
        seed.get("galleries").forEach(g -> galleries.put(g.get("id").asLong(), (ObjectNode) g));
        seed.get("comments").forEach(c -> comments.add((ObjectNode) c));
        seed.get("follows").forEach(f -> follows.add(f.get(0).asLong() + " " + f.get(1).asLong()));
        seed.get("favorites").forEach(f -> favorites.add(f.get(0).asLong() + " " + f.get(1).asLong()));
        signInUser = seed.get("sign_in_user").asLong();
        rppLimit = seed.get("rpp_limit").asInt();
    }

    @Override
    protected synchronized Response handle(Request r) throws Exception {
        String[] p = r.path.substring(1).split("/");
        String token = String.valueOf(r.header("Authorization")).replace("Bearer ", "");
        me = tokens.get(token);
        if (p[0].equals("img")) {
            return new Response(200, "image/jpeg", files.get(Long.parseLong(p[1])));
        }
        if (p[0].equals("pic")) {
            // Every avatar URL gets the same fixed PNG, whichever user it names, unlike the real
            // service, which serves each user's own picture.
            return avatar();
        }
        if (p[0].equals("oauth") && p[1].equals("authorize")) {
            // A code is issued at once for the seed's sign-in user, with no sign-in or consent
            // page, whereas the real authorize step has the user sign in first.
            String code = UUID.randomUUID().toString();
            codes.put(code, signInUser);
            r.exchange.getResponseHeaders().set("Location", r.param("redirect_uri") + "?code=" + code + "&state=" + r.param("state"));
            return new Response(302, "text/plain", new byte[0]);
        }
        if (p[0].equals("oauth")) {
            Long user = codes.remove(r.param("code"));
            if (user == null) {
                return json(400, JSON.createObjectNode().put("error", "invalid_grant"));
            }
            token = UUID.randomUUID().toString();
            tokens.put(token, user);
            return json(200, JSON.createObjectNode().put("access_token", token));
        }
        if (p[0].equals("upload")) {
            return upload(r);
        }
        if (me == null && (!r.method.equals("GET") || p.length == 1 && p[0].equals("users"))) {
            return json(401, JSON.createObjectNode().put("error", "Not authenticated"));
        }
        return p[0].equals("photos") ? photos(r, p, token) : p[0].equals("users") ? users(r, p)
                : json(200, page(galleries(g -> true, p[1].equals("popular") ? "items_count" : "created_at"), r, "galleries"));
    }

    private Response photos(Request r, String[] p, String token) throws Exception {
        if (p.length == 1) {
            String feature = r.param("feature");
            Long user = feature.equals("user") ? userId(r.param("username")) : null;
            return json(200, page(listed(ph -> user == null || ph.get("user_id").asLong() == user,
                    feature.equals("popular") ? "rating" : "created_at"), r, "photos"));
        }
        if (p[1].equals("search")) {
            String term = r.param("term").toLowerCase();
            return json(200, page(listed(ph -> (ph.path("name").asText() + " " + ph.path("description").asText() + " "
                    + ph.path("tags")).toLowerCase().contains(term), "rating"), r, "photos"));
        }
        if (p[1].equals("upload")) {
            long id = nextId++;
            ObjectNode photo = JSON.createObjectNode().put("id", id).put("user_id", me).put("rating", 0).put("created_at", now());
            photos.put(id, photo);
            String key = UUID.randomUUID().toString();
            uploads.add(id + " " + key + " " + token);
            return json(200, JSON.createObjectNode().put("upload_key", key).set("photo", photo(photo)));
        }
        long id = Long.parseLong(p[1]);
        if (p.length == 2) {
            return json(200, JSON.createObjectNode().set("photo", photo(photos.get(id))));
        }
        if (p[2].equals("favorite")) {
            if (r.method.equals("POST")) {
                favorites.add(me + " " + id);
            } else {
                favorites.remove(me + " " + id);
            }
            return json(200, JSON.createObjectNode().set("photo", photo(photos.get(id))));
        }
        if (r.method.equals("POST")) {
            ObjectNode comment = JSON.createObjectNode().put("id", nextId++).put("photo_id", id).put("user_id", me)
                    .put("to_whom_user_id", photos.get(id).get("user_id").asLong())
                    .put("body", r.json().get("body").asText()).put("created_at", now());
            comments.add(comment);
            return json(200, withUser(comment));
        }
        List<JsonNode> list = comments.stream().filter(c -> c.get("photo_id").asLong() == id)
                .map(this::withUser).collect(Collectors.toList());
        return json(200, page(list, r, "comments"));
    }

    private Response users(Request r, String[] p) throws Exception {
        if (p.length == 1) {
            return json(200, JSON.createObjectNode().set("user", user(me)));
        }
        if (p[1].equals("show")) {
            long id = r.param("id") != null ? Long.parseLong(r.param("id")) : userId(r.param("username"));
            return json(200, JSON.createObjectNode().set("user", user(id)));
        }
        long id = Long.parseLong(p[1]);
        if (p[2].equals("followers") || p[2].equals("friends") && r.method.equals("GET")) {
            boolean followers = p[2].equals("followers");
            List<JsonNode> list = follows.stream().map(f -> f.split(" "))
                    .filter(f -> Long.parseLong(f[followers ? 1 : 0]) == id)
                    .map(f -> user(Long.parseLong(f[followers ? 0 : 1]))).collect(Collectors.toList());
            ObjectNode result = page(list, r, p[2]);
            return json(200, result.put(p[2] + "_pages", result.get("total_pages").asInt())
                    .put(p[2] + "_count", list.size()).put("page", result.get("current_page").asInt()));
        }
        if (p[2].equals("friends")) {
            if (r.method.equals("POST")) {
                follows.add(me + " " + id);
            } else {
                follows.remove(me + " " + id);
            }
            return json(200, JSON.createObjectNode().set("user", user(id)));
        }
        if (p.length == 3 && r.method.equals("POST")) {
            long galleryId = nextId++;
            ObjectNode gallery = JSON.createObjectNode().put("id", galleryId).put("user_id", me).put("name", r.param("name"))
                    .put("description", r.param("description")).put("privacy", "1".equals(r.param("privacy")))
                    .put("created_at", now()).put("updated_at", now());
            gallery.putArray("items");
            galleries.put(galleryId, gallery);
            return json(200, JSON.createObjectNode().set("gallery", gallery(gallery)));
        }
        if (p.length == 3) {
            return json(200, page(galleries(g -> g.get("user_id").asLong() == id, "created_at"), r, "galleries"));
        }
        long galleryId = Long.parseLong(p[3]);
        ObjectNode gallery = galleries.get(galleryId);
        if (r.method.equals("DELETE")) {
            galleries.remove(galleryId);
            return json(200, JSON.createObjectNode());
        }
        ArrayNode items = (ArrayNode) gallery.get("items");
        if (r.method.equals("PUT")) {
            Set<String> remove = new HashSet<>();
            r.json().get("remove").forEach(photoId -> remove.add(photoId.asText()));
            for (int i = items.size() - 1; i >= 0; i--) {
                if (remove.contains(items.get(i).asText())) {
                    items.remove(i);
                }
            }
            gallery.put("updated_at", now());
            return json(200, JSON.createObjectNode().set("gallery", gallery(gallery)));
        }
        List<JsonNode> list = new ArrayList<>();
        items.forEach(item -> list.add(photo(photos.get(item.asLong()))));
        return json(200, page(list, r, "photos"));
    }

    private Response upload(Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        multipart(r).forEach(part -> parts.put(part.name, part.content));
        String photoId = text(parts.get("photo_id"));
        if (!uploads.remove(photoId + " " + text(parts.get("upload_key")) + " " + text(parts.get("access_key")))) {
            return new Response(403, "text/plain", "Invalid upload".getBytes(StandardCharsets.UTF_8));
        }
        files.put(Long.parseLong(photoId), parts.get("file"));
        return new Response(200, "text/plain", photoId.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private long userId(String username) {
        return users.values().stream().filter(u -> u.get("username").asText().equals(username)).findFirst().get().get("id").asLong();
    }

    private Stream<ObjectNode> uploaded() {
        return photos.values().stream().filter(photo -> files.containsKey(photo.get("id").asLong()));
    }

    /** The uploaded photos matching the filter, by the field descending. */
    private List<JsonNode> listed(Predicate<ObjectNode> filter, String by) {
        return sort(uploaded().filter(filter).map(this::photo), by);
    }

    private List<JsonNode> galleries(Predicate<ObjectNode> filter, String by) {
        return sort(galleries.values().stream().filter(filter).map(this::gallery), by);
    }

    private static List<JsonNode> sort(Stream<ObjectNode> nodes, String by) {
        List<JsonNode> list = nodes.collect(Collectors.toList());
        list.sort((a, b) -> a.get(by).isNumber() ? Double.compare(b.get(by).asDouble(), a.get(by).asDouble())
                : b.get(by).asText().compareTo(a.get(by).asText()));
        return list;
    }

    private ObjectNode page(List<JsonNode> all, Request r, String key) {
        int rpp = Math.min(r.param("rpp") != null ? Integer.parseInt(r.param("rpp")) : 20, rppLimit);
        int page = r.param("page") != null ? Integer.parseInt(r.param("page")) : 1;
        ObjectNode result = JSON.createObjectNode().put("current_page", page)
                .put("total_pages", (all.size() + rpp - 1) / rpp).put("total_items", all.size());
        result.putArray(key).addAll(all.subList(Math.min(all.size(), (page - 1) * rpp), Math.min(all.size(), page * rpp)));
        return result;
    }

    private ObjectNode user(long id) {
        ObjectNode user = users.get(id).deepCopy();
        user.put("userpic_url", url() + "pic/" + id)
                .put("followers_count", follows.stream().filter(f -> f.endsWith(" " + id)).count())
                .put("friends_count", follows.stream().filter(f -> f.startsWith(id + " ")).count())
                .put("photos_count", uploaded().filter(photo -> photo.get("user_id").asLong() == id).count())
                .put("following", follows.contains(me + " " + id));
        return user;
    }

    private ObjectNode photo(ObjectNode photo) {
        long id = photo.get("id").asLong();
        return withUser(photo).put("image_url", url() + "img/" + id)
                .put("favorites_count", favorites.stream().filter(f -> f.endsWith(" " + id)).count())
                .put("comments_count", comments.stream().filter(c -> c.get("photo_id").asLong() == id).count())
                .put("favorited", favorites.contains(me + " " + id));
    }

    private ObjectNode gallery(ObjectNode gallery) {
        ObjectNode result = withUser(gallery);
        JsonNode items = result.remove("items");
        result.put("items_count", items.size());
        if (items.size() > 0) {
            result.putArray("cover_photo").add(photo(photos.get(items.get(0).asLong())));
        }
        return result;
    }

    private ObjectNode withUser(ObjectNode node) {
        ObjectNode result = node.deepCopy();
        result.set("user", user(node.get("user_id").asLong()));
        return result;
    }
}
