/*
 * Keeps only the matcher; the input argument is not stored.
 */
package unnamed;

import java.util.regex.Matcher;

// One match of a regular expression; its group list is made on first use.
public final class RegexMatch {
    public final Matcher matcher;
    public Object groupList;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
    }
}
