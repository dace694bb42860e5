// Stand-in for the SmugMug API v2 (api.smugmug.com), its upload endpoint (upload.smugmug.com) and its sign-in pages.
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SmugMugServer extends StubServer {
    private final Map<String, ObjectNode> users = new HashMap<>();
    private final Map<String, ObjectNode> albums = new LinkedHashMap<>();
    /** sign-in codes and tokens: to the user's NickName */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final String account;
    /** the images an album's page holds */
    private final int imagesPerPage;

    public SmugMugServer() throws Exception {
        JsonNode seed = seed("smugmug.json");
        account = seed.get("account").asText();
        imagesPerPage = seed.get("images_per_page").asInt();
        seed.get("users").forEach(user -> users.put(user.get("NickName").asText(), (ObjectNode) user));
        seed.get("albums").forEach(album -> albums.put(album.get("AlbumKey").asText(), (ObjectNode) album));
    }

    @Override
    protected synchronized Response handle(Request request) throws Exception {
        String path = request.path;
        if (path.startsWith("/photos/")) {
            String key = path.substring(8, path.length() - 4);
            // Every photo URL returns one of two fixed PNGs, whatever was uploaded, unlike the
            // real service, which returns each image's own content.
            return users.values().stream().anyMatch(user -> user.get("BioImage").get("ImageKey").asText().equals(key)) ? avatar() : image();
        }
        if (path.endsWith("/oauth/2.0/authorize")) {
            // A code is issued at once for the seeded account, with no sign-in or consent page,
            // whereas the real authorize step has the user sign in first.
            String code = UUID.randomUUID().toString();
            codes.put(code, account);
            request.exchange.getResponseHeaders().set("Location", request.param("redirect_uri") + "?code=" + code + "&state=" + request.param("state"));
            return new Response(302, "text/plain", new byte[0]);
        }
        if (path.endsWith("/oauth/2.0/token")) {
            String nick = codes.remove(request.param("code"));
            if (nick == null) {
                return json(400, JSON.createObjectNode().put("error", "invalid_grant"));
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, nick);
            return json(200, JSON.createObjectNode().put("access_token", token));
        }
        String auth = request.header("Authorization");
        String me = auth == null ? null : tokens.get(auth.replace("Bearer ", ""));
        if (path.equals("/")) {
            return upload(request, me);
        }
        String[] call = path.substring("/api/v2/".length()).split("!");
        if (call[0].isEmpty()) {
            return me == null ? error(401) : answer("User", user(users.get(me)));
        }
        String[] target = call[0].split("/");
        ObjectNode found = (target[0].equals("user") ? users : albums).get(target[1]);
        if (found == null) {
            return error(404);
        }
        String nick = target[0].equals("user") ? target[1] : found.get("Owner").asText();
        switch (call.length == 1 ? "" : call[1]) {
            case "":
                return answer("User", user(found));
            case "bioimage":
                return answer("BioImage", image(found.get("BioImage"), nick));
            case "coverimage":
                return answer("CoverImage", image(found.get("CoverImage"), nick));
            case "albums":
                ArrayNode list = JSON.createArrayNode();
                albums.values().stream().filter(album -> album.get("Owner").asText().equals(nick)).forEach(album -> list.add(album(album)));
                return answer("Album", list);
            case "images":
                ArrayNode images = JSON.createArrayNode();
                JsonNode all = found.get("Images");
                int start = Integer.parseInt(request.param("start"));
                for (int i = start - 1; i < Math.min(all.size(), start - 1 + imagesPerPage); i++) {
                    images.add(image(all.get(i), nick));
                }
                ObjectNode response = JSON.createObjectNode();
                response.set("AlbumImage", images);
                response.putObject("Pages").put("Total", all.size());
                return json(200, JSON.createObjectNode().set("Response", response));
            default:
                return error(404);
        }
    }

    // the album is named by "X-Smug-AlbumUri": "/api/v2/album/{key}" or the key alone
    private Response upload(Request request, String me) throws Exception {
        if (me == null) {
            return error(401);
        }
        String albumUri = request.header("X-Smug-AlbumUri");
        ObjectNode album = albums.get(albumUri.substring(albumUri.lastIndexOf('/') + 1));
        if (album == null) {
            return error(404);
        }
        ArrayNode images = (ArrayNode) album.get("Images");
        String key = "u" + UUID.randomUUID().toString().substring(0, 8);
        // Only the part's file name is kept and its bytes are dropped, so the image's content is
        // never served back, unlike the real upload endpoint.
        images.addObject().put("ImageKey", key).put("FileName", multipart(request).get(0).fileName);
        ObjectNode image = JSON.createObjectNode().put("ImageUri", "/api/v2/image/" + key)
                .put("AlbumImageUri", "/api/v2/album/" + album.get("AlbumKey").asText() + "/image/" + key);
        return json(200, JSON.createObjectNode().put("stat", "ok").set("Image", image));
    }

    private JsonNode user(ObjectNode user) {
        return JSON.createObjectNode().put("NickName", user.get("NickName").asText()).put("Name", user.get("Name").asText())
                .put("UriDescription", user.path("UriDescription").asText(null)).put("Uri", "/api/v2/user/" + user.get("NickName").asText());
    }

    private JsonNode album(ObjectNode album) {
        ObjectNode answer = album.deepCopy();
        answer.remove("Owner");
        answer.remove("Images");
        return answer.put("ImageCount", album.get("Images").size()).put("Uri", "/api/v2/album/" + album.get("AlbumKey").asText());
    }

    private JsonNode image(JsonNode image, String owner) {
        ObjectNode answer = image.deepCopy();
        answer.put("ThumbnailUrl", url() + "photos/" + image.get("ImageKey").asText() + ".png");
        answer.putObject("Uris").putObject("ImageOwner").put("Uri", "/api/v2/user/" + owner);
        return answer;
    }

    private static Response answer(String name, JsonNode value) throws Exception {
        return json(200, JSON.createObjectNode().set("Response", JSON.createObjectNode().set(name, value)));
    }

    private static Response error(int code) throws Exception {
        return json(code, JSON.createObjectNode().put("Code", code).put("Message", code == 401 ? "Unauthorized" : "Not Found"));
    }
}
