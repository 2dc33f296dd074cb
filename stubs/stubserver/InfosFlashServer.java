// Stand-in for the InfosFlash REST server, which is not here: a small JDK HttpServer that answers
// the endpoints the app calls from the data in infosflash.json beside this file, and serves the
// profile photos of imagesprofils/. Creates, removals, unsubscriptions, reports and diffusions
// change that data in memory; later answers show the change. An information's date is its
// "moisAvant" months before the current month, so the data always has this month's informations.
// Alone: java -cp <classes and gson> stubserver.InfosFlashServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class InfosFlashServer implements HttpHandler {

    private static final File FOLDER = new File("stubs/stubserver");

    private final HttpServer server;
    private final JsonObject data;

    public InfosFlashServer(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(new File(FOLDER, "infosflash.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement information : data.getAsJsonArray("informations")) {
            JsonObject info = information.getAsJsonObject();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -info.remove("moisAvant").getAsInt());
            info.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " " + info.get("date").getAsString());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        InfosFlashServer server = new InfosFlashServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("InfosFlash stand-in server on " + server.getUrl());
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The data as it stands now, for whoever started the server in-process. */
    public synchronized JsonObject getData() {
        return data;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        JsonObject body = null;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            body = new JsonObject();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                body.addProperty(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        } else if ("POST".equals(exchange.getRequestMethod())) {
            body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        byte[] answer;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        if (path[0].equals("facinfosflash")) {
            File photo = new File(FOLDER, "imagesprofils/" + new File(path[path.length - 1]).getName());
            answer = photo.isFile() ? Files.readAllBytes(photo.toPath()) : new byte[0];
            status = photo.isFile() ? 200 : 404;
            type = "image/jpeg";
        } else {
            JsonElement json = answer(String.join("/", path), path, body);
            if (json == null) {
                status = 404;
                json = JsonNull.INSTANCE;
            }
            answer = json.isJsonNull() ? new byte[0] : new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    /** The answer to one request; JsonNull for an empty answer, null for an unknown path. */
    private JsonElement answer(String route, String[] p, JsonObject body) {
        if (route.equals("getallurlminjec")) {
            return data.get("urls");
        } else if (route.equals("structures/universites")) {
            return data.get("universites");
        } else if (route.startsWith("structures/niveaux/")) {
            JsonElement niveaux = data.getAsJsonObject("niveaux").get(p[2]);
            return niveaux == null ? new JsonArray() : niveaux;
        } else if (route.equals("etudiants/recherche") && body != null) {
            JsonObject etudiant = etudiant(body.get("telephone").getAsString());
            return etudiant != null && etudiant.get("password").getAsString().equals(body.get("password").getAsString()) ? dto(etudiant) : JsonNull.INSTANCE;
        } else if (route.startsWith("etudiants/remove/")) {
            JsonObject etudiant = etudiant(p[2]);
            if (etudiant == null) {
                return JsonNull.INSTANCE;
            }
            data.getAsJsonArray("etudiants").remove(etudiant);
            for (JsonElement diffusion : data.getAsJsonArray("diffusions")) {
                diffusion.getAsJsonObject().getAsJsonArray("membres").remove(etudiant.get("telephone"));
            }
            return dto(etudiant);
        } else if (route.equals("etudiants/create")) {
            if (etudiant(body.get("telephone").getAsString()) != null) {
                return JsonNull.INSTANCE;
            }
            for (String champ : new String[]{"matricule", "operateur", "sexe", "age"}) {
                body.addProperty(champ, "");
            }
            body.addProperty("isdelegue", "false");
            body.addProperty("creditsms", "0");
            body.addProperty("pays", "Cameroun");
            data.getAsJsonArray("etudiants").add(body);
            return dto(body);
        } else if (route.startsWith("etudiants/informations/")) {
            JsonArray informations = new JsonArray();
            for (JsonElement information : data.getAsJsonArray("informations")) {
                if (abonne(p[2], diffusion(information.getAsJsonObject().get("diffusionId").getAsLong()))) {
                    informations.add(information);
                }
            }
            return informations;
        } else if (route.startsWith("etudiants/commentaires/")) {
            return filter("commentaires", "informationId", p[2]);
        } else if (route.equals("etudiants/signalercommentaire")) {
            body.addProperty("signalerId", data.getAsJsonArray("signalements").size() + 1);
            body.addProperty("dateEnregistrementSignaler", maintenant());
            data.getAsJsonArray("signalements").add(body);
            return body;
        } else if (route.startsWith("etudiants/abonnements/")) {
            JsonArray diffusions = new JsonArray();
            for (JsonElement diffusion : data.getAsJsonArray("diffusions")) {
                if (abonne(p[2], diffusion.getAsJsonObject())) {
                    JsonObject dto = new JsonObject();
                    dto.add("diffusionId", diffusion.getAsJsonObject().get("diffusionId"));
                    dto.add("nom", diffusion.getAsJsonObject().get("nom"));
                    diffusions.add(dto);
                }
            }
            return diffusions;
        } else if (route.equals("etudiants/desabonner")) {
            JsonObject diffusion = diffusion(body.get("diffusionId").getAsLong());
            JsonObject etudiant = etudiant(body.get("telephone").getAsString());
            if (diffusion == null || etudiant == null) {
                return JsonNull.INSTANCE;
            }
            diffusion.getAsJsonArray("membres").remove(body.get("telephone"));
            return dto(etudiant);
        } else if (route.startsWith("etudiants/diffusion/")) {
            JsonArray etudiants = new JsonArray();
            for (JsonElement diffusion : filter("diffusions", "delegue", p[2])) {
                for (JsonElement membre : diffusion.getAsJsonObject().getAsJsonArray("membres")) {
                    JsonObject dto = dto(etudiant(membre.getAsString()));
                    if (!etudiants.contains(dto)) {
                        etudiants.add(dto);
                    }
                }
            }
            return etudiants;
        } else if (route.startsWith("etudiants/diffuser/") && p.length == 4) {
            JsonObject delegue = etudiant(p[2]);
            JsonObject diffusion = diffusion(Long.parseLong(p[3]));
            if (delegue == null || diffusion == null || !diffusion.get("delegue").getAsString().equals(p[2])) {
                return JsonNull.INSTANCE;
            }
            JsonArray informations = data.getAsJsonArray("informations");
            long id = 0;
            for (JsonElement information : informations) {
                id = Math.max(id, information.getAsJsonObject().get("informationId").getAsLong());
            }
            body.addProperty("informationId", id + 1);
            body.addProperty("date", maintenant());
            body.addProperty("telephoneDelegue", p[2]);
            body.add("prenomDelegue", delegue.get("prenom"));
            body.addProperty("fichier", "");
            body.addProperty("diffusionId", diffusion.get("diffusionId").getAsLong());
            informations.add(body);
            return body;
        }
        return null;
    }

    private JsonArray filter(String table, String champ, String valeur) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(champ).getAsString().equals(valeur)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject etudiant(String telephone) {
        JsonArray etudiants = filter("etudiants", "telephone", telephone);
        return etudiants.size() == 0 ? null : etudiants.get(0).getAsJsonObject();
    }

    private JsonObject diffusion(long diffusionId) {
        JsonArray diffusions = filter("diffusions", "diffusionId", "" + diffusionId);
        return diffusions.size() == 0 ? null : diffusions.get(0).getAsJsonObject();
    }

    private static boolean abonne(String telephone, JsonObject diffusion) {
        return diffusion != null && (diffusion.get("delegue").getAsString().equals(telephone)
                || diffusion.getAsJsonArray("membres").contains(new JsonPrimitive(telephone)));
    }

    private static JsonObject dto(JsonObject etudiant) {
        JsonObject dto = new JsonObject();
        for (Map.Entry<String, JsonElement> champ : etudiant.entrySet()) {
            if (!champ.getKey().equals("password")) {
                dto.add(champ.getKey(), champ.getValue());
            }
        }
        return dto;
    }

    private static String maintenant() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
