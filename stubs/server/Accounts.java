/*
 * Stands in for the app's own server (MedService.HOST_URL_2): accounts and sessions.
 */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.regex.Pattern;

import server.Router.Call;
import server.Router.Reply;
import server.Store.Account;

/**
 * Sign-up by e-mail or phone, the e-mail, user-name and password checks, login by e-mail and
 * password or by phone and a code sent by SMS, password reset by an e-mailed code, logout, the
 * user's status and devices, the app-lock PIN and the push preference. A wrong login answers 403,
 * an unconfirmed account or bad input 422.
 */
final class Accounts {

    private static final String ACCOUNT = Router.V2 + "/Account";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.open("POST", ACCOUNT + "/Register", this::register);
        r.open("POST", ACCOUNT + "/RegisterWithPhone", this::registerWithPhone);
        // The app asks this one by GET and by POST.
        r.open("GET", ACCOUNT + "/IsValid", this::isValid);
        r.open("POST", ACCOUNT + "/IsValid", this::isValid);
        r.open("POST", ACCOUNT + "/PasswordIsValid", this::passwordIsValid);
        r.open("POST", ACCOUNT + "/Login", this::login);
        r.open("POST", ACCOUNT + "/VerifyOtp", this::verifyOtp);
        r.open("POST", ACCOUNT + "/ResendOtp", this::resendOtp);
        r.open("POST", ACCOUNT + "/PasswordReset", this::passwordReset);
        r.open("POST", ACCOUNT + "/CompleteResetPassword", this::completeResetPassword);
        r.add("PUT", ACCOUNT + "/UpdateUser", this::updateUser);
        r.add("POST", ACCOUNT + "/Logout", this::logout);
        r.add("GET", Router.V2 + "/User/Status", this::status);
        r.add("POST", Router.V2 + "/User/Device", this::device);
        r.add("POST", Router.V2 + "/User/Update/Pin", this::updatePin);
        r.add("POST", Router.V2 + "/User/Update/NotificationType", this::updateNotificationType);
        r.open("GET", Router.V2 + "/OneUp/SystemsTotal", this::systemsTotal);
        // A provider claiming a directory entry proves the Direct address is theirs; signed in or not.
        r.open("POST", Router.V2 + "/Direct/SendValidationConfirmCodeViaEmail", this::sendDirectCode);
        r.open("POST", Router.V2 + "/Direct/ConfirmDirectEmail", this::confirmDirectEmail);
    }

    /** E-mails a code to the Direct address (SendValidationCodeModel's flags, at the top level). */
    private Reply sendDirectCode(Call c) {
        String direct = c.text("DirectEmail");
        Reply reply = Reply.ok();
        boolean valid = direct != null && EMAIL.matcher(direct.trim()).matches();
        reply.body.put("IsValidParams", valid);
        if (valid) {
            String code = store.newCode("direct:" + direct.trim().toLowerCase(), 6);
            store.send(direct.trim(), "Confirm your Direct address with code " + code, code);
        }
        reply.body.put("ConfirmCodeSent", valid);
        return reply;
    }

    /** The e-mailed code confirms the Direct address (ConfirmValidationCodeModel's names, as the server spells them). */
    private Reply confirmDirectEmail(Call c) {
        String direct = c.text("DirectEmail");
        String code = c.text("Code");
        Reply reply = Reply.ok();
        boolean valid = direct != null && code != null && !code.isEmpty();
        reply.body.put("IsValidParams", valid);
        boolean confirmed = valid && store.takeCode("direct:" + direct.trim().toLowerCase(), code);
        if (confirmed) store.confirmedDirect.add(direct.trim().toLowerCase());
        reply.body.put("IsSuccessConfimed", confirmed);
        return reply;
    }

    /** How many health systems the server can connect to (the seed's "healthSystems"), for the welcome pages. */
    private Reply systemsTotal(Call c) {
        return Reply.ok(Store.JSON.getNodeFactory().numberNode(store.seed.path("healthSystems").size()));
    }

    /** E-mail sign-up (SignUpUserModel as Jackson writes it): the account waits for its e-mail to be confirmed. */
    private Reply register(Call c) {
        String email = c.text("Email");
        String problem = newAccountProblem(email, c.text("PhoneNumber"), c.text("Password"),
                c.text("PasswordConfirmation", "ConfirmPassword", "Confirm"));
        if (problem != null) return Reply.fail(422, problem);
        ObjectNode user = newUser(c, email);
        user.put("UserName", c.text("UserName") != null ? c.text("UserName") : email);
        user.put("FirstName", c.text("FirstName"));
        user.put("LastName", c.text("LastName"));
        user.put("IsProvider", c.field("IsProvider") != null && c.field("IsProvider").asBoolean());
        user.put("Npi", c.text("Npi"));
        setDetails(user, c);
        store.addAccount(user, c.text("Password"));
        String code = store.newCode("confirm:" + email.trim().toLowerCase(), 6);
        store.send(email, "Confirm your e-mail address with code " + code, code);
        return Reply.ok();
    }

    /** Phone sign-up: the account is confirmed by the code sent to the phone (VerifyOtp). */
    private Reply registerWithPhone(Call c) {
        String email = c.text("Email");
        String phone = c.text("PhoneNumber");
        if (Store.digits(phone).isEmpty()) return Reply.fail(422, "A phone number is required");
        String problem = newAccountProblem(email, phone, c.text("Password"), c.text("ConfrimPassword"));
        if (problem != null) return Reply.fail(422, problem);
        ObjectNode user = newUser(c, email);
        user.put("UserName", email);
        store.addAccount(user, c.text("Password"));
        sendOtp(phone);
        return Reply.ok();
    }

    private ObjectNode newUser(Call c, String email) {
        ObjectNode user = Store.JSON.createObjectNode();
        user.put("Email", email.trim());
        user.put("HomePhoneNumber", c.text("PhoneNumber"));
        user.put("UserLevel", c.field("UserLevel") != null ? c.field("UserLevel").asInt() : 0);
        return user;
    }

    private String newAccountProblem(String email, String phone, String password, String confirmation) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) return "This is not a valid e-mail address";
        if (store.byLogin(email) != null) return "This e-mail address is already registered";
        if (store.byPhone(phone) != null) return "This phone number is already registered";
        String weak = passwordProblem(password);
        if (weak != null) return weak;
        if (confirmation != null && !confirmation.equals(password)) return "The passwords do not match";
        return null;
    }

    private static String passwordProblem(String password) {
        if (password == null || password.length() < 8 || !password.matches(".*\\p{L}.*") || !password.matches(".*\\d.*")) {
            return "The password needs at least 8 characters, with a letter and a digit";
        }
        return null;
    }

    /** Checks an e-mail ("email") or user name ("userName") for a new account: well formed and free. */
    private Reply isValid(Call c) {
        ObjectNode data = Store.JSON.createObjectNode();
        String email = c.query("email");
        String userName = c.query("userName");
        if (email != null) {
            String problem = !EMAIL.matcher(email.trim()).matches() ? "This is not a valid e-mail address"
                    : store.byLogin(email) != null ? "This e-mail address is already registered" : null;
            data.put("EmailIsValid", problem == null);
            data.put("EmailText", problem);
        }
        if (userName != null) {
            String problem = userName.trim().length() < 3 ? "The user name needs at least 3 characters"
                    : store.byLogin(userName) != null ? "This user name is already taken" : null;
            data.put("UserNameIsValid", problem == null);
            data.put("UserNameText", problem);
        }
        return Reply.ok(data);
    }

    private Reply passwordIsValid(Call c) {
        String problem = passwordProblem(c.text("Password"));
        return problem == null ? Reply.ok() : Reply.fail(422, problem);
    }

    /**
     * E-mail (or user name) and password open a session. With NoPasswordRequired the user name is
     * a phone number: a code goes to it by SMS, and VerifyOtp opens the session.
     */
    private Reply login(Call c) {
        String userName = c.text("UserName");
        if (c.field("NoPasswordRequired") != null && c.field("NoPasswordRequired").asBoolean()) {
            if (store.byPhone(userName) == null) return Reply.fail(422, "No account uses this phone number");
            sendOtp(userName);
            return Reply.ok();
        }
        Account account = store.byLogin(userName);
        if (account == null || !account.password.equals(c.text("Password"))) {
            return Reply.fail(403, "Invalid user name or password");
        }
        if (!account.confirmed) return Reply.fail(422, "Please confirm your e-mail address first");
        return signIn(account, c);
    }

    private Reply verifyOtp(Call c) {
        String phone = c.text("Mobile");
        Account account = store.byPhone(phone);
        if (account == null || !store.takeCode("otp:" + Store.digits(phone), c.text("Code"))) {
            return Reply.fail(422, "The code is not valid");
        }
        account.confirmed = true;
        return signIn(account, c);
    }

    private Reply resendOtp(Call c) {
        String phone = c.query("mobile");
        if (store.byPhone(phone) == null) return Reply.fail(422, "No account uses this phone number");
        sendOtp(phone);
        return Reply.ok();
    }

    private void sendOtp(String phone) {
        String code = store.newCode("otp:" + Store.digits(phone), 6);
        store.send(phone, "Your sign-in code is " + code, code);
    }

    /** A new session for the account, with the device that signed in; the reply UserDetailModel reads. */
    private Reply signIn(Account account, Call c) {
        addDevice(account, c);
        return Reply.ok(userData(account, store.newSession(account)));
    }

    private static ObjectNode userData(Account account, String sessionToken) {
        ObjectNode data = Store.JSON.createObjectNode();
        data.put("SessionToken", sessionToken);
        data.set("User", account.user);
        data.put("HasUserPin", !account.user.path("UserPin").asText("").isEmpty());
        return data;
    }

    private Reply passwordReset(Call c) {
        String email = c.text("EmailAddress");
        if (store.byLogin(email) == null) return Reply.fail(422, "No account uses this e-mail address");
        String code = store.newCode("reset:" + email.trim().toLowerCase(), 6);
        store.send(email.trim(), "Set a new password with code " + code, code);
        return Reply.ok();
    }

    /** The e-mailed code sets the new password; it also proves the e-mail address. */
    private Reply completeResetPassword(Call c) {
        String email = c.text("Email");
        Account account = store.byLogin(email);
        String password = c.text("Password");
        String problem = passwordProblem(password);
        if (problem != null) return Reply.fail(422, problem);
        if (!password.equals(c.text("PasswordConfirmation"))) return Reply.fail(422, "The passwords do not match");
        if (account == null || !store.takeCode("reset:" + email.trim().toLowerCase(), c.text("Code"))) {
            return Reply.fail(422, "The code is not valid");
        }
        account.password = password;
        account.confirmed = true;
        return Reply.ok();
    }

    private Reply updateUser(Call c) {
        ObjectNode user = c.account.user;
        if (c.text("FirstName") != null) user.put("FirstName", c.text("FirstName"));
        if (c.text("LastName") != null) user.put("LastName", c.text("LastName"));
        if (c.text("Npi") != null) user.put("Npi", c.text("Npi"));
        setDetails(user, c);
        return Reply.ok();
    }

    /** Birthday, gender and the full name, from a sign-up or update body. */
    private static void setDetails(ObjectNode user, Call c) {
        String birthday = c.text("BirthdayString");
        if (birthday != null) {
            user.put("BirthdayString", birthday);
            user.put("Birthday", birthday);
        }
        String gender = c.text("Gender");
        if (gender != null && gender.matches("\\d+")) user.put("Gender", Integer.parseInt(gender));
        user.put("FullName", (user.path("FirstName").asText("") + " " + user.path("LastName").asText("")).trim());
    }

    /** Ends the session and forgets the device that signed out. */
    private Reply logout(Call c) {
        store.sessions.remove(c.header("SessionToken"));
        String device = c.text("DeviceToken");
        if (device != null) c.account.devices.remove(device);
        return Reply.ok();
    }

    private Reply status(Call c) {
        return Reply.ok(userData(c.account, c.header("SessionToken")));
    }

    private Reply device(Call c) {
        if (c.text("DeviceToken") == null) return Reply.fail(422, "DeviceToken is required");
        addDevice(c.account, c);
        return Reply.ok();
    }

    private static void addDevice(Account account, Call c) {
        String device = c.text("DeviceToken");
        if (device != null && !device.isEmpty()) account.devices.put(device, String.valueOf(c.text("TokenType")));
    }

    /** The app-lock PIN (4 digits); a user who has one already must give it as OldPin. */
    private Reply updatePin(Call c) {
        String current = c.account.user.path("UserPin").asText("");
        if (!current.isEmpty() && !current.equals(c.text("OldPin"))) return Reply.fail(422, "The current PIN is not correct");
        String pin = c.text("NewPin");
        if (pin == null || !pin.matches("\\d{4}")) return Reply.fail(422, "The PIN needs 4 digits");
        c.account.user.put("UserPin", pin);
        return Reply.ok();
    }

    /** Push notifications: 0 on, 1 off (UserModel's NotificationPreference). */
    private Reply updateNotificationType(Call c) {
        String preference = c.text("NotificationPreference");
        if (!"0".equals(preference) && !"1".equals(preference)) return Reply.fail(422, "NotificationPreference is 0 or 1");
        c.account.user.put("NotificationPreference", Integer.parseInt(preference));
        return Reply.ok();
    }
}
