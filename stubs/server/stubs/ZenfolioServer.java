// Stand-in for Zenfolio's JSON-RPC API (api.zenfolio.com/api/private/2.0/zfapi.asmx/), the photo files it names and its photo set upload URLs.
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Serves the Zenfolio JSON-RPC calls, image fetches under /img/ and uploads under /upload/<setId>
 * from seed data held in memory. A single synchronized handler serves every request, so the maps
 * change one call at a time. Each request sets the current user from the X-Zenfolio-Token header,
 * which Authenticate maps to a login after a GetChallenge call. Stored objects go out through out,
 * which adds "$type", wraps date fields as DateTime objects and drops Password and Parent.
 */
public class ZenfolioServer extends StubServer {

    private static final String[] DATES = {"CreatedOn", "ModifiedOn", "UploadedOn", "TakenOn", "PostedOn"};
    private static final Comparator<JsonNode> POPULAR = Comparator.comparingLong(n -> -n.path("Views").asLong());

    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private final Map<Long, ObjectNode> groups = new LinkedHashMap<>();
    private final Map<Long, ObjectNode> sets = new LinkedHashMap<>();
    private final Map<Long, ObjectNode> photos = new LinkedHashMap<>();
    private final List<ObjectNode> messages = new ArrayList<>();
    private final Map<String, byte[]> salts = new HashMap<>();
    private final Map<JsonNode, String> challenges = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 5000;
    private String user;

    private static class Fault extends RuntimeException {
        Fault(String code) {
            super(code);
        }
    }

    public ZenfolioServer() throws IOException {
        JsonNode seed = seed("zenfolio.json");
        seed.get("users").forEach(u -> users.put(u.get("LoginName").asText(), (ObjectNode) u));
        for (String kind : new String[]{"groups", "sets", "photos"}) {
            Map<Long, ObjectNode> into = kind.equals("groups") ? groups : kind.equals("sets") ? sets : photos;
            seed.get(kind).forEach(n -> into.put(n.get("Id").asLong(), (ObjectNode) n));
        }
        seed.get("messages").forEach(m -> messages.add((ObjectNode) m));
    }

    @Override
    protected synchronized Response handle(Request request) throws Exception {
        user = tokens.get(request.header("X-Zenfolio-Token"));
        if (request.path.startsWith("/img/")) {
            return image();
        }
        if (request.path.startsWith("/upload/")) {
            try {
                return new Response(200, "text/plain", upload(Long.parseLong(request.path.substring(8)), multipart(request).get(0)));
            } catch (Fault f) {
                return new Response(403, "text/plain", f.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonNode body = request.json();
        ObjectNode answer = JSON.createObjectNode().put("id", body.get("id").asInt());
        try {
            answer.set("result", call(body.get("method").asText(), body.get("params")));
        } catch (Fault f) {
            answer.putObject("error").put("code", f.getMessage()).put("message", f.getMessage());
        }
        return json(200, answer);
    }

    private JsonNode call(String method, JsonNode p) throws Exception {
        switch (method) {
            case "GetChallenge": {
                String login = find(users, p.get(0).asText()).get("LoginName").asText();
                ArrayNode challenge = bytes(random(16));
                challenges.put(challenge, login);
                ObjectNode result = JSON.createObjectNode().put("$type", "AuthChallenge");
                result.set("PasswordSalt", bytes(salts.computeIfAbsent(login, k -> random(8))));
                result.set("Challenge", challenge);
                return result;
            }
            case "Authenticate": {
                String login = challenges.remove(p.get(0));
                if (login == null || !p.get(1).equals(bytes(proof(login, p.get(0))))) {
                    throw new Fault("E_INVALIDCREDENTIALS");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, login);
                return JSON.getNodeFactory().textNode(token);
            }
            case "LoadPrivateProfile":
                return profile(users.get(me()), false);
            case "LoadPublicProfile":
                return profile(find(users, p.get(0).asText()), true);
            case "GetPopularPhotos":
                return page(photos.values(), n -> true, POPULAR, p.get(0), p.get(1), this::photo);
            case "GetRecentPhotos":
                return page(photos.values(), n -> true, recent("UploadedOn"), p.get(0), p.get(1), this::photo);
            case "GetPopularSets":
                return page(sets.values(), ofType(p.get(0)), POPULAR, p.get(1), p.get(2), s -> set(s, false));
            case "GetRecentSets":
                return page(sets.values(), ofType(p.get(0)), recent("ModifiedOn"), p.get(1), p.get(2), s -> set(s, false));
            // The first two parameters, the search id and the sort order, are ignored here, so
            // matches are always ordered by views. Zenfolio's SearchPhotoByText instead sorts by
            // the order it is given.
            case "SearchPhotoByText": {
                Predicate<JsonNode> match = matches(p.get(2));
                ObjectNode result = JSON.createObjectNode().put("$type", "PhotoResult");
                result.set("Photos", page(photos.values(), match, POPULAR, p.get(3), p.get(4), this::photo));
                return result.put("TotalCount", photos.values().stream().filter(match).count());
            }
            // The sort order, the third parameter, is likewise ignored, and matching sets are
            // always ordered by views.
            case "SearchSetByText": {
                Predicate<JsonNode> match = ofType(p.get(1)).and(matches(p.get(3)));
                ObjectNode result = JSON.createObjectNode().put("$type", "PhotoSetResult");
                result.set("PhotoSets", page(sets.values(), match, POPULAR, p.get(4), p.get(5), s -> set(s, false)));
                return result.put("TotalCount", sets.values().stream().filter(match).count());
            }
            // The information level, the second parameter, is ignored, so the whole stored set is
            // always returned. In Zenfolio that level limits which fields are filled.
            case "LoadPhotoSet":
                return set(find(sets, p.get(0).asLong()), p.get(2).asBoolean());
            case "LoadPhoto":
                return photo(find(photos, p.get(0).asLong()));
            case "GetVideoPlaybackUrl":
                if (!find(photos, p.get(0).asLong()).path("IsVideo").asBoolean()) {
                    throw new Fault("E_INVALIDPARAM");
                }
                return JSON.getNodeFactory().textNode(url() + "img/" + p.get(0).asLong() + ".mp4");
            case "LoadGroupHierarchy":
                return group(root(p.get(0).asText()), Integer.MAX_VALUE);
            // The information level is ignored here too. Only the include-children flag changes
            // the result.
            case "LoadGroup":
                return group(find(groups, p.get(0).asLong()), p.get(2).asBoolean() ? 1 : 0);
            case "CreateGroup": {
                ObjectNode group = created(p.get(0), p.get(1));
                groups.put(nextId, group);
                return group(group, 1);
            }
            case "CreatePhotoSet": {
                ObjectNode set = created(p.get(0), p.get(2)).put("Type", p.get(1).asText()).put("Views", 0);
                sets.put(nextId, set);
                return set(set, true);
            }
            case "UpdateGroupAccess":
            case "UpdatePhotoSetAccess": {
                me();
                long id = p.get(0).asLong();
                ObjectNode access = (method.equals("UpdateGroupAccess") ? find(groups, id) : find(sets, id)).putObject("AccessDescriptor");
                access.set("AccessType", p.get(1).get("AccessType"));
                access.set("AccessMask", p.get(1).get("AccessMask"));
                return JSON.getNodeFactory().numberNode(id);
            }
            case "DeleteGroup":
            case "DeletePhotoSet":
                me();
                delete(p.get(0).asLong());
                return null;
            case "DeletePhotos":
                me();
                p.get(0).forEach(id -> photos.remove(id.asLong()));
                return null;
            case "LoadMessages": {
                ArrayNode list = JSON.createArrayNode();
                messages.stream().filter(m -> m.get("MailboxId").equals(p.get(0))
                        && m.get("PostedOn").asText().compareTo(p.get(1).path("Value").asText()) > 0)
                        .forEach(m -> list.add(out(m, "Message")));
                return list;
            }
            case "AddMessage": {
                String mailbox = p.get(0).asText();
                ObjectNode message = ((ObjectNode) p.get(1).deepCopy()).put("MailboxId", mailbox)
                        .put("Index", messages.stream().filter(m -> m.get("MailboxId").asText().equals(mailbox)).count() + 1)
                        .put("PosterLoginName", me()).put("PosterName", users.get(me()).get("DisplayName").asText()).put("PostedOn", now());
                messages.add(message);
                return out(message, "Message");
            }
            default:
                throw new Fault("E_UNSPECIFIEDERROR");
        }
    }

    private String me() {
        if (user == null) {
            throw new Fault("E_NOTAUTHENTICATED");
        }
        return user;
    }

    private static <K> ObjectNode find(Map<K, ObjectNode> map, K key) {
        ObjectNode node = map.get(key);
        if (node == null) {
            throw new Fault("E_NOSUCHOBJECT");
        }
        return node;
    }

    private byte[] random(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    private static ArrayNode bytes(byte[] bytes) {
        ArrayNode array = JSON.createArrayNode();
        for (byte b : bytes) {
            array.add(b & 0xFF);
        }
        return array;
    }

    /** SHA-256(challenge ++ SHA-256(salt ++ password)), as the client proves it knows the password. */
    private byte[] proof(String login, JsonNode challenge) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(salts.get(login));
        byte[] hash = sha.digest(users.get(login).get("Password").asText().getBytes(StandardCharsets.UTF_8));
        for (JsonNode b : challenge) {
            sha.update((byte) b.asInt());
        }
        return sha.digest(hash);
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static Comparator<JsonNode> recent(String date) {
        return Comparator.comparing((JsonNode n) -> n.path(date).asText()).reversed();
    }

    private static Predicate<JsonNode> ofType(JsonNode type) {
        return n -> n.get("Type").equals(type);
    }

    private static Predicate<JsonNode> matches(JsonNode text) {
        return n -> (n.path("Title").asText() + " " + n.path("Caption").asText() + " " + n.path("Keywords"))
                .toLowerCase().contains(text.asText().toLowerCase());
    }

    private static ArrayNode page(Collection<ObjectNode> items, Predicate<JsonNode> filter, Comparator<JsonNode> order,
                                  JsonNode offset, JsonNode limit, Function<ObjectNode, ObjectNode> view) {
        ArrayNode list = JSON.createArrayNode();
        items.stream().filter(filter).sorted(order).skip(offset.asInt()).limit(limit.asInt()).map(view).forEach(list::add);
        return list;
    }

    /** A stored object in its Zenfolio form: "$type" and DateTime objects. */
    private static ObjectNode out(JsonNode stored, String type) {
        ObjectNode node = ((ObjectNode) stored.deepCopy()).put("$type", type);
        for (String field : DATES) {
            if (node.has(field)) {
                node.putObject(field).put("$type", "DateTime").put("Value", stored.get(field).asText());
            }
        }
        node.remove("Password");
        node.remove("Parent");
        return node;
    }

    private ObjectNode item(JsonNode stored, String type) {
        ObjectNode node = out(stored, type);
        if (!node.has("AccessDescriptor")) {
            node.putObject("AccessDescriptor").put("AccessType", "Public").put("AccessMask", "None");
        }
        return node;
    }

    private ObjectNode profile(ObjectNode stored, boolean withRootGroup) {
        ObjectNode profile = out(stored, "User");
        String login = profile.get("LoginName").asText();
        profile.put("PhotoCount", photos.values().stream().filter(ph -> ph.get("Owner").asText().equals(login)).count());
        if (withRootGroup) {
            profile.set("RootGroup", group(root(login), 1));
        }
        return profile;
    }

    private ObjectNode root(String login) {
        return groups.values().stream().filter(g -> g.get("Owner").asText().equals(login) && !g.has("Parent"))
                .findFirst().orElseThrow(() -> new Fault("E_NOSUCHOBJECT"));
    }

    private List<ObjectNode> children(long id) {
        return Stream.concat(groups.values().stream(), sets.values().stream())
                .filter(n -> n.path("Parent").asLong() == id).collect(Collectors.toList());
    }

    private ObjectNode group(JsonNode stored, int depth) {
        ObjectNode group = item(stored, "Group");
        List<ObjectNode> children = children(stored.get("Id").asLong());
        group.put("ImmediateChildrenCount", children.size());
        if (depth > 0) {
            ArrayNode elements = group.putArray("Elements");
            children.forEach(c -> elements.add(c.has("Type") ? set(c, false) : group(c, depth - 1)));
        }
        return group;
    }

    private ObjectNode set(JsonNode stored, boolean withPhotos) {
        ObjectNode set = item(stored, "PhotoSet");
        long id = stored.get("Id").asLong();
        ArrayNode list = JSON.createArrayNode();
        photos.values().stream().filter(ph -> ph.get("Gallery").asLong() == id).forEach(ph -> list.add(photo(ph)));
        set.put("PhotoCount", list.size()).put("MailboxId", "s" + id).put("UploadUrl", url() + "upload/" + id);
        if (list.size() > 0) {
            set.set("TitlePhoto", list.get(0));
        }
        if (withPhotos) {
            set.set("Photos", list);
        }
        return set;
    }

    private ObjectNode photo(JsonNode stored) {
        long id = stored.get("Id").asLong();
        return item(stored, "Photo").put("UrlHost", host()).put("UrlCore", "/img/" + id)
                .put("OriginalUrl", url() + "img/" + id).put("MailboxId", "p" + id);
    }

    private ObjectNode created(JsonNode parent, JsonNode updater) {
        String owner = me();
        find(groups, parent.asLong());
        return ((ObjectNode) updater.deepCopy()).put("Id", ++nextId).put("Owner", owner).put("Parent", parent.asLong())
                .put("CreatedOn", now()).put("ModifiedOn", now());
    }

    /** Deletes a group or a set with all it holds. */
    private void delete(long id) {
        children(id).forEach(c -> delete(c.get("Id").asLong()));
        groups.remove(id);
        sets.remove(id);
        photos.values().removeIf(ph -> ph.get("Gallery").asLong() == id);
    }

    private byte[] upload(long setId, Part file) {
        String owner = me();
        find(sets, setId);
        photos.put(++nextId, JSON.createObjectNode().put("Id", nextId).put("Gallery", setId).put("Owner", owner)
                .put("Title", file.fileName).put("FileName", file.fileName).put("Size", file.content.length)
                .put("MimeType", URLConnection.guessContentTypeFromName(file.fileName)).put("UploadedOn", now()));
        return String.valueOf(nextId).getBytes(StandardCharsets.UTF_8);
    }
}
