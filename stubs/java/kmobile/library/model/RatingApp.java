// Stand-in for the maker's rating-dialog state kept in SettingApp.
package kmobile.library.model;

import lombok.Data;

@Data
public class RatingApp {
    /** How often the user chose "later" in the rating dialog. */
    private int countClickedLater;
}
