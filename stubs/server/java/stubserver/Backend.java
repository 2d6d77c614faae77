// The app server's work for the server stand-in: accounts with auth keys, profiles, SOS contacts,
// SOS reports kept as history, plans and articles from the seed files, payment checksums and
// purchase records. Every answer is {"status","message","data","error"}: status "1" on success,
// otherwise "0" with the field messages in "error".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Backend {
    static final String UPLOAD_PATH = "/uploads/";
    private static final String[] ORDER_FIELDS = {"MID", "ORDER_ID", "CUST_ID", "MOBILE_NO", "EMAIL", "CHANNEL_ID",
            "TXN_AMOUNT", "WEBSITE", "INDUSTRY_TYPE_ID", "CALLBACK_URL"};

    private String appVersion;
    private final JsonArray plans = seed("plans.json");
    private final JsonArray articles = seed("articles.json");
    private final byte[] checksumKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    private final Map<String, Account> accountsByKey = new HashMap<>();
    private final Map<String, Map<String, String>> orders = new HashMap<>();
    private final Set<String> paidTransactions = new HashSet<>();
    /** Order id to the transaction that paid it, once verified. */
    private final Map<String, String> verifiedOrders = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Function<Call, String>> endpoints = new HashMap<>();
    private int nextId = 1;

    static class Account {
        int id;
        String firstName, lastName, mobile, email, password, image = "", createdAt, lastLogin, userCode;
        String isSubscribed = "0";
        final List<Contact> contacts = new ArrayList<>();
        final List<JsonObject> history = new ArrayList<>();
        final List<JsonObject> purchases = new ArrayList<>();
    }

    static class Contact {
        int id;
        String name, phone;
        boolean isCall;
    }

    /**
     * One request: its fields, its files and, for calls that need one, the account of its auth key.
     */
    class Call {
        final Map<String, String> fields;
        final Map<String, byte[]> files;
        Account account;

        Call(Map<String, String> fields, Map<String, byte[]> files) {
            this.fields = fields;
            this.files = files;
        }

        String get(String name) {
            return fields.getOrDefault(name, "").trim();
        }
    }

    public Backend(String appVersion) {
        this.appVersion = appVersion;
        endpoints.put("Auth/getAPIVersion", c -> ok("App version", object("app_version", this.appVersion)));
        endpoints.put("Users/login", this::login);
        endpoints.put("Users/signUp", this::signUp);
        endpoints.put("Users/forgotPassword", this::forgotPassword);
        endpoints.put("Users/getProfile", authorised(c -> ok("Profile", userData(c.account))));
        endpoints.put("Users/editProfile", authorised(this::editProfile));
        endpoints.put("Users/changePassword", authorised(this::changePassword));
        endpoints.put("Users/storeSOSContact", authorised(this::storeContact));
        endpoints.put("Users/getSOSContacts", authorised(c -> ok("SOS contacts", contacts(c.account))));
        endpoints.put("Users/updateSOSContact", authorised(this::updateContact));
        endpoints.put("Users/deleteSOSContact", authorised(this::deleteContact));
        endpoints.put("Users/SOS", authorised(this::reportSos));
        endpoints.put("Users/getSOSHistory", authorised(c -> ok("SOS history", history(c.account))));
        endpoints.put("subscription/getPlans", authorised(c -> ok("Plans", plans)));
        endpoints.put("subscription/planPurchased", authorised(this::planPurchased));
        endpoints.put("articles/getArticles", authorised(c -> ok("Articles", articles)));
        endpoints.put("Payment/getChecksum", authorised(this::getChecksum));
        endpoints.put("Payment/verifyChecksum", authorised(this::verifyChecksum));
    }

    /**
     * The JSON answer of an endpoint, or null when there is no such endpoint.
     */
    public synchronized String handle(String endpoint, Map<String, String> fields, Map<String, byte[]> files) {
        Function<Call, String> handler = endpoints.get(endpoint);
        return handler == null ? null : handler.apply(new Call(fields, files));
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path.substring(UPLOAD_PATH.length()));
    }

    /**
     * The app version Auth/getAPIVersion reports from now on.
     */
    public synchronized void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * For tests only: marks an account subscribed ("1") or free ("2").
     */
    public synchronized void setSubscription(String email, String isSubscribed) {
        accountsByEmail.get(email).isSubscribed = isSubscribed;
    }

    /**
     * For tests only: the payment service reports this transaction paid.
     */
    public synchronized void markTransactionPaid(String transactionId) {
        paidTransactions.add(transactionId);
    }

    /**
     * For tests only: the purchases recorded for an account.
     */
    public synchronized List<JsonObject> purchases(String email) {
        return new ArrayList<>(accountsByEmail.get(email).purchases);
    }

    private Function<Call, String> authorised(Function<Call, String> handler) {
        return c -> {
            c.account = accountsByKey.get(c.get("auth_key"));
            return c.account == null ? error("Invalid auth key", "auth_key", "Invalid auth key") : handler.apply(c);
        };
    }

    private String login(Call c) {
        Account account = accountsByEmail.get(c.get("user_id").toLowerCase());
        if (account == null)
            return error("Login failed", "user_id", "No account with this email");
        if (!account.password.equals(c.get("password")))
            return error("Login failed", "password", "Wrong password");
        account.lastLogin = now();
        return ok("Logged in", userData(account));
    }

    private String signUp(Call c) {
        Map<String, String> errors = new LinkedHashMap<>();
        require(c, errors, "first_name", "Enter your first name");
        require(c, errors, "last_name", "Enter your last name");
        if (!c.get("mobile").matches("\\d{10}"))
            errors.put("mobile", "Enter a 10 digit mobile number");
        String email = c.get("email").toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            errors.put("email", "Enter a valid email");
        else if (accountsByEmail.containsKey(email))
            errors.put("email", "This email is already registered");
        if (c.get("password").length() < 6 || c.get("password").length() > 20)
            errors.put("password", "Password must be 6 to 20 characters");
        if (!errors.isEmpty())
            return error("Sign up failed", errors);
        Account account = new Account();
        account.id = nextId++;
        account.firstName = c.get("first_name");
        account.lastName = c.get("last_name");
        account.mobile = c.get("mobile");
        account.email = email;
        account.password = c.get("password");
        account.createdAt = now();
        account.lastLogin = account.createdAt;
        account.userCode = "REF" + account.id;
        accountsByEmail.put(email, account);
        return ok("Signed up", userData(account));
    }

    private String forgotPassword(Call c) {
        String email = c.get("email").toLowerCase();
        if (!accountsByEmail.containsKey(email))
            return error("No account with this email", "email", "No account with this email");
        return ok("A link to reset your password has been sent to " + email, object("email", email));
    }

    private String editProfile(Call c) {
        Account account = c.account;
        account.firstName = c.get("first_name");
        account.lastName = c.get("last_name");
        account.mobile = c.get("mobile_no");
        byte[] image = c.files.get("image");
        if (image != null) {
            String name = account.id + "-" + UUID.randomUUID() + ".img";
            uploads.put(name, image);
            account.image = "https://app.example" + UPLOAD_PATH + name;
        }
        return ok("Profile updated", userData(account));
    }

    private String changePassword(Call c) {
        if (!c.account.password.equals(c.fields.getOrDefault("old_password", "")))
            return error("Password not changed", "old_password", "Current password is wrong");
        String password = c.fields.getOrDefault("new_password", "");
        if (password.length() < 6 || password.length() > 20)
            return error("Password not changed", "new_password", "Password must be 6 to 20 characters");
        c.account.password = password;
        return ok("Password changed", new JsonObject());
    }

    private String storeContact(Call c) {
        String phone = c.get("phone_no");
        if (phone.isEmpty())
            return error("Contact not saved", "phone_no", "Enter a phone number");
        for (Contact contact : c.account.contacts)
            if (contact.phone.equals(phone))
                return error("Contact not saved", "phone_no", "This number is already an SOS contact");
        Contact contact = new Contact();
        contact.id = nextId++;
        contact.phone = phone;
        contact.name = c.get("contact_name");
        c.account.contacts.add(contact);
        setCaller(c.account, contact, "1".equals(c.get("is_call")));
        return ok("Contact saved", contactJson(contact));
    }

    private String updateContact(Call c) {
        Contact contact = findContact(c);
        if (contact == null)
            return error("Contact not updated", "contact_id", "No such contact");
        contact.name = c.get("contact_name");
        setCaller(c.account, contact, "1".equals(c.get("is_call")));
        return ok("Contact updated", contactJson(contact));
    }

    private String deleteContact(Call c) {
        Contact contact = findContact(c);
        if (contact == null)
            return error("Contact not deleted", "contact_id", "No such contact");
        c.account.contacts.remove(contact);
        return ok("Contact deleted", new JsonObject());
    }

    /**
     * By id, or by phone number for a contact the app has not yet had back with its id.
     */
    private Contact findContact(Call c) {
        for (Contact contact : c.account.contacts)
            if (String.valueOf(contact.id).equals(c.get("contact_id")) || contact.phone.equals(c.get("phone_no")))
                return contact;
        return null;
    }

    /**
     * Only one contact is the emergency caller.
     */
    private static void setCaller(Account account, Contact contact, boolean isCall) {
        if (isCall)
            for (Contact other : account.contacts)
                other.isCall = false;
        contact.isCall = isCall;
    }

    private String reportSos(Call c) {
        String message = c.fields.getOrDefault("message", "");
        if (message.trim().isEmpty())
            return error("SOS not saved", "message", "The SOS message is empty");
        StringBuilder names = new StringBuilder(), numbers = new StringBuilder();
        for (Contact contact : c.account.contacts) {
            names.append(names.length() > 0 ? ", " : "").append(contact.name);
            numbers.append(numbers.length() > 0 ? ", " : "").append(contact.phone);
        }
        JsonObject row = new JsonObject();
        row.addProperty("contact_name", names.toString());
        row.addProperty("contact_number", numbers.toString());
        row.addProperty("action_type", "SOS");
        row.addProperty("message", message);
        row.addProperty("created_at", now());
        c.account.history.add(0, row);
        return ok("SOS saved", row);
    }

    private String getChecksum(Call c) {
        JsonObject plan = plan(c.get("plan_id"));
        if (plan == null)
            return error("Payment not started", "plan_id", "No such plan");
        String userCode = c.get("user_code");
        if (!userCode.isEmpty() && !isOtherUsersCode(c.account, userCode))
            return error("Payment not started", "user_code", "Invalid reference code");
        Map<String, String> order = new LinkedHashMap<>();
        order.put("MID", "STUBMERCHANT");
        order.put("ORDER_ID", "ORDER" + nextId++);
        order.put("CUST_ID", "CUST" + c.account.id);
        order.put("MOBILE_NO", c.account.mobile);
        order.put("EMAIL", c.account.email);
        order.put("CHANNEL_ID", "WAP");
        order.put("TXN_AMOUNT", plan.get("plan_price").getAsString());
        order.put("WEBSITE", "DEFAULT");
        order.put("INDUSTRY_TYPE_ID", "Retail");
        order.put("CALLBACK_URL", "https://app.example/api/index.php/Payment/callback");
        order.put("PLAN_ID", c.get("plan_id"));
        order.put("USER_CODE", userCode);
        orders.put(order.get("ORDER_ID"), order);
        JsonObject data = new JsonObject();
        for (String field : ORDER_FIELDS)
            data.addProperty(field, order.get(field));
        data.addProperty("CHECKSUMHASH", checksum(order));
        return ok("Checksum generated", data);
    }

    private String verifyChecksum(Call c) {
        Map<String, String> order = orders.get(c.get("ORDER_ID"));
        if (order == null || !order.get("CUST_ID").equals("CUST" + c.account.id))
            return error("Payment not verified", "ORDER_ID", "No such order");
        Map<String, String> sent = new TreeMap<>();
        for (String field : ORDER_FIELDS)
            sent.put(field, c.get(field));
        if (!checksum(sent).equals(c.get("CHECKSUMHASH")))
            return error("Payment not verified", "checksum", "Checksum mismatch");
        String transactionId = c.get("transaction_id");
        if (!paidTransactions.contains(transactionId))
            return error("Payment not verified", "transaction_id", "Payment not received");
        verifiedOrders.put(order.get("ORDER_ID"), transactionId);
        c.account.isSubscribed = "1";
        return ok("Payment verified", userData(c.account));
    }

    private String planPurchased(Call c) {
        if (plan(c.get("plan_id")) == null)
            return error("Purchase not saved", "plan_id", "No such plan");
        // The app sends the order id under transaction_id.
        String transactionId = verifiedOrders.get(c.get("transaction_id"));
        if (transactionId == null)
            return error("Purchase not saved", "transaction_id", "Payment not verified");
        JsonObject row = purchase(c.get("plan_id"), transactionId, c.get("amount"), c.get("admin_users_code"));
        c.account.purchases.add(row);
        return ok("Purchase saved", row);
    }

    private static JsonObject purchase(String planId, String transactionId, String amount, String userCode) {
        JsonObject row = new JsonObject();
        row.addProperty("plan_id", planId);
        row.addProperty("transaction_id", transactionId);
        row.addProperty("amount", amount);
        row.addProperty("user_code", userCode);
        row.addProperty("created_at", now());
        return row;
    }

    private boolean isOtherUsersCode(Account account, String userCode) {
        for (Account other : accountsByEmail.values())
            if (other != account && other.userCode.equalsIgnoreCase(userCode))
                return true;
        return false;
    }

    private String checksum(Map<String, String> order) {
        StringBuilder text = new StringBuilder();
        for (String field : ORDER_FIELDS)
            text.append(order.get(field)).append('|');
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(checksumKey, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject plan(String planId) {
        for (JsonElement plan : plans)
            if (plan.getAsJsonObject().get("plan_id").getAsString().equals(planId))
                return plan.getAsJsonObject();
        return null;
    }

    /**
     * The user, a new auth key and the SOS contacts, as login, sign-up and profile answer them.
     */
    private JsonObject userData(Account account) {
        String authKey = UUID.randomUUID().toString();
        accountsByKey.put(authKey, account);
        JsonObject user = new JsonObject();
        user.addProperty("auth_key", authKey);
        user.addProperty("first_name", account.firstName);
        user.addProperty("last_name", account.lastName);
        user.addProperty("email", account.email);
        user.addProperty("mobile_no", account.mobile);
        user.addProperty("image", account.image);
        user.addProperty("is_subscribed", account.isSubscribed);
        user.addProperty("created_at", account.createdAt);
        user.addProperty("last_login", account.lastLogin);
        user.addProperty("user_code", account.userCode);
        JsonObject data = new JsonObject();
        data.addProperty("auth_key", authKey);
        data.add("user", user);
        data.add("sos_contacts", contacts(account));
        return data;
    }

    private static JsonArray contacts(Account account) {
        JsonArray list = new JsonArray();
        for (Contact contact : account.contacts)
            list.add(contactJson(contact));
        return list;
    }

    private static JsonObject contactJson(Contact contact) {
        JsonObject json = new JsonObject();
        json.addProperty("contact_id", contact.id);
        json.addProperty("contact_name", contact.name);
        json.addProperty("phone_no", contact.phone);
        json.addProperty("is_call", contact.isCall);
        return json;
    }

    private static JsonArray history(Account account) {
        JsonArray list = new JsonArray();
        account.history.forEach(list::add);
        return list;
    }

    private static void require(Call c, Map<String, String> errors, String field, String message) {
        if (c.get(field).isEmpty())
            errors.put(field, message);
    }

    private static JsonObject object(String name, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(name, value);
        return json;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("message", message);
        answer.add("data", data);
        answer.add("error", new JsonObject());
        return answer.toString();
    }

    private static String error(String message, String field, String fieldMessage) {
        Map<String, String> errors = new HashMap<>();
        errors.put(field, fieldMessage);
        return error(message, errors);
    }

    private static String error(String message, Map<String, String> errors) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        answer.addProperty("message", message);
        answer.add("data", new JsonObject());
        answer.add("error", new Gson().toJsonTree(errors));
        return answer.toString();
    }

    static JsonArray seed(String name) {
        return new JsonParser().parse(new InputStreamReader(Backend.class.getResourceAsStream(name), StandardCharsets.UTF_8)).getAsJsonArray();
    }
}
