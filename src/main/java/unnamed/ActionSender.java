package unnamed;

/**
 * An action a login response or a widget sends instead of showing a message (see
 * TextInputComponent.storeInt for the login response codes 4, 18 and 32); a widget may carry one.
 */
public class ActionSender {
}
