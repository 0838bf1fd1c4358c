package unnamed;

/** Named by PhotoActivity, whose native body uses it. */
public class FilterState {
}
