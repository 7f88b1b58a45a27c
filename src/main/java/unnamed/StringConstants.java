package unnamed;

/**
 * Plain texts of the interface: the login screen's labels, buttons and response lines (one set
 * of three lines a login response code), the world list headings, the friend and ignore list
 * messages, the menu option texts and the K/M amount suffixes.
 */
public class StringConstants {
	// The texts follow the check that shows each (FriendSystem): adding an ignore whose name is on the
	// ignore list shows ALREADY_FRIEND_SUFFIX, one whose name is on the friend list the
	// ALREADY_IGNORED pair; adding a friend already on the friend list shows BLOCKED_SUFFIX.
	static final String ALREADY_FRIEND_SUFFIX = " is already on your ignore list.";

	static final String ALREADY_IGNORED_PREFIX = "Please remove ";

	static final String ALREADY_IGNORED_SUFFIX = " from your friend list first.";

	static final String BLOCKED_SUFFIX = " is already on your friend list.";

	static final String CANNOT_ADD_SELF = "You cannot add yourself to your own list.";

	static final String CONNECTED_SUFFIX = " has logged in.";

	static final String DETAIL_ACTION_TEXT = "Examine";

	static final String DIRECTION_ACTION_TEXT = "Face here";

	static final String DISCONNECTED_SUFFIX = " has logged out.";

	static final String FRIEND_LIST_HEADER = "Your friend list:";

	static final String IGNORE_LIST_FULL = "Your ignore list is full.";

	static final String LIST_FULL = "Your friend list is full.";

	static final String NO_NAME = "null";

	static final String POINT_ACTION_TEXT = "Walk here";

	static final String PREFIX_CLOSE = "]";

	static final String PREFIX_OPEN = "[";

	static final String SELECTED_ACTION_TEXT = "Use";

	static final String SKIPPED_NAME = "hidden";

	static final String acceptButton = "Accept";

	static final String actionButton = "Continue";

	static final String activeStatusText = "Online";

	static final String alternateActionButton = "Other options";

	static final String authenticatorTitle = "Authenticator";

	static final String backButton = "Back";

	static final String buttonThreeText = "Select";

	static final String cancelButton = "Cancel";

	static final String col1 = "World";

	static final String col2 = "Players";

	static final String col3 = "Location";

	static final String col4 = "Type";

	static final String confirmButton = "Confirm";

	static final String connecting1 = "Connecting to server...";

	static final String connecting2 = "";

	static final String connecting3 = "";

	static final String countFull = "FULL";

	static final String countNone = "OFF";

	static final String declineButton = "Decline";

	static final String defaultName = "";

	static final String dobButton = "Submit";

	static final String dobLine1 = "Please enter your date of birth";

	static final String dobLine2 = "(DD/MM/YYYY)";

	static final String dobTitle = "Date of birth";

	static final String emailLabel = "Email: ";

	static final String errorLine1 = "Please try again later.";

	static final String errorLine2 = "";

	static final String errorTitle = "An error occurred";

	static final String existingUserButton = "Existing User";

	static final String flaggedActionText = "Continue";

	static final String forgotPasswordButton = "Forgotten password?";

	static final String headerText = "Select a world";

	static final String hideUsernameLabel = "Hide username";

	static final String idleStatusText = "Click to switch";

	static final String ignoredOpName = "hidden";

	static final String inactiveStatusText = "Offline";

	static final String infoLine1 = "";

	static final String infoLine2 = "";

	static final String invalidCodeLine1 = "The code you entered was not correct.";

	static final String invalidCodeLine2 = "Please try again.";

	static final String invalidCodeLine3 = "";

	static final String labelA = "Current world";

	static final String labelB = "Click to switch";

	static final String linkText = "More options";

	static final String linkTextAlt = "Fewer options";

	static final String loadingText = "Loading - please wait.";

	static final String loginButton = "Login";

	static final String millionsSuffix = "M";

	static final String newUserButton = "New User";

	static final String noticeButton = "Continue";

	static final String noticeLine1 = "";

	static final String noticeLine2 = "";

	static final String noticeTitle = "Notice";

	static final String nullAction = "null";

	static final String okButton = "Ok";

	static final String overrideText = "";

	static final String passwordLabel = "Password: ";

	static final String passwordMissing1 = "Please enter your password.";

	static final String passwordMissing2 = "";

	static final String passwordMissing3 = "";

	static final String pinLabel = "Code: ";

	static final String primaryLabel = "Enter your username & password.";

	static final String proceedButton = "Proceed";

	static final String recoverButton = "Recover";

	static final String recoveryTitle = "Account recovery";

	static final String rememberUsernameLabel = "Remember username";

	static final String response10Line1 = "Login failed (response 10).";

	static final String response10Line2 = "";

	static final String response10Line3 = "";

	static final String response11Line1 = "Login failed (response 11).";

	static final String response11Line2 = "";

	static final String response11Line3 = "";

	static final String response12Line1 = "Login failed (response 12).";

	static final String response12Line2 = "";

	static final String response12Line3 = "";

	static final String response13Line1 = "Login failed (response 13).";

	static final String response13Line2 = "";

	static final String response13Line3 = "";

	static final String response14Line1 = "Login failed (response 14).";

	static final String response14Line2 = "";

	static final String response14Line3 = "";

	static final String response16Line1 = "Login failed (response 16).";

	static final String response16Line2 = "";

	static final String response16Line3 = "";

	static final String response17Line1 = "Login failed (response 17).";

	static final String response17Line2 = "";

	static final String response17Line3 = "";

	static final String response19Line1 = "Login failed (response 19).";

	static final String response19Line2 = "";

	static final String response19Line3 = "";

	static final String response20Line1 = "Login failed (response 20).";

	static final String response20Line2 = "";

	static final String response20Line3 = "";

	static final String response22Line1 = "Login failed (response 22).";

	static final String response22Line2 = "";

	static final String response22Line3 = "";

	static final String response23Line1 = "Login failed (response 23).";

	static final String response23Line2 = "";

	static final String response23Line3 = "";

	static final String response24Line1 = "Login failed (response 24).";

	static final String response24Line2 = "";

	static final String response24Line3 = "";

	static final String response25Line1 = "Login failed (response 25).";

	static final String response25Line2 = "";

	static final String response25Line3 = "";

	static final String response26Line1 = "Login failed (response 26).";

	static final String response26Line2 = "";

	static final String response26Line3 = "";

	static final String response27Line1 = "Login failed (response 27).";

	static final String response27Line2 = "";

	static final String response27Line3 = "";

	static final String response31Line1 = "Login failed (response 31).";

	static final String response31Line2 = "";

	static final String response31Line3 = "";

	static final String response37Line1 = "Login failed (response 37).";

	static final String response37Line2 = "";

	static final String response37Line3 = "";

	static final String response38Line1 = "Login failed (response 38).";

	static final String response38Line2 = "";

	static final String response38Line3 = "";

	static final String response56Line1 = "Login failed (response 56).";

	static final String response56Line2 = "";

	static final String response56Line3 = "";

	static final String response57Line1 = "Login failed (response 57).";

	static final String response57Line2 = "";

	static final String response57Line3 = "";

	static final String response5Line1 = "Login failed (response 5).";

	static final String response5Line2 = "";

	static final String response5Line3 = "";

	static final String response62Line1 = "Login failed (response 62).";

	static final String response62Line2 = "";

	static final String response62Line3 = "";

	static final String response63Line1 = "Login failed (response 63).";

	static final String response63Line2 = "";

	static final String response63Line3 = "";

	static final String response65Line1 = "Login failed (response 65).";

	static final String response65Line2 = "";

	static final String response65Line3 = "";

	static final String response6Line1 = "Login failed (response 6).";

	static final String response6Line2 = "";

	static final String response6Line3 = "";

	static final String response73Line1 = "Login failed (response 73).";

	static final String response73Line2 = "";

	static final String response73Line3 = "";

	static final String response74Line1 = "Login failed (response 74).";

	static final String response74Line2 = "";

	static final String response74Line3 = "";

	static final String response7Line1 = "Login failed (response 7).";

	static final String response7Line2 = "";

	static final String response7Line3 = "";

	static final String response8Line1 = "Login failed (response 8).";

	static final String response8Line2 = "";

	static final String response8Line3 = "";

	static final String response9Line1 = "Login failed (response 9).";

	static final String response9Line2 = "";

	static final String response9Line3 = "";

	static final String responseDefaultLine1 = "Login failed.";

	static final String responseDefaultLine2 = "";

	static final String responseDefaultLine3 = "";

	static final String responseNeg1Line1 = "Login failed (response -1).";

	static final String responseNeg1Line2 = "";

	static final String responseNeg1Line3 = "";

	static final String responseNeg2Line1 = "Login failed (response -2).";

	static final String responseNeg2Line2 = "";

	static final String responseNeg2Line3 = "";

	static final String responseNeg3Line1 = "Login failed (response -3).";

	static final String responseNeg3Line2 = "";

	static final String responseNeg3Line3 = "";

	static final String secondaryLabel = "";

	static final String secondaryLinkText = "Help";

	static final String submitCodeLine1 = "Enter the code shown by your authenticator";

	static final String submitCodeLine2 = "to continue.";

	static final String submitCodeLine3 = "";

	static final String termsLine1 = "To continue you must accept";

	static final String termsLine2 = "the terms of use.";

	static final String termsLine3 = "";

	static final String termsLine4 = "";

	static final String tertiaryLabel = "";

	static final String thousandsSuffix = "K";

	static final String titleText = "Select a world";

	static final String trustLabelBottom = "for 30 days";

	static final String trustLabelTop = "Trust this computer";

	static final String tryAgainButton = "Try again";

	/** Drawn 40 pixels left of the typed name (ScriptOpcodes.drawSidePanel), so it must be narrower than that. */
	static final String usernameLabel = "User: ";

	static final String usernameMissing1 = "Please enter your username.";

	static final String usernameMissing2 = "";

	static final String usernameMissing3 = "";

	static final String variant0Line1 = "";

	static final String variant0Line2 = "";

	static final String variant0Line3 = "";

	static final String variant1Line1 = "";

	static final String variant1Line2 = "";

	static final String variant1Line3 = "";

	static final String variant2Line1 = "";

	static final String variant2Line2 = "";

	static final String variant2Line3 = "";

	static final String welcomeText = "Welcome";

	static final String worldLabel = "World";
}
