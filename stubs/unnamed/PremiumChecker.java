package unnamed;

/**
 * Stand-in for the billing service's purchase check. No store is reachable here, so the user has
 * not paid; only a test's own call to setPremiumForTest changes that.
 */
public class PremiumChecker {
    private static boolean premium;

    public static boolean isPremium() {
        return premium;
    }

    public static void setPremiumForTest(boolean value) {
        premium = value;
    }
}
