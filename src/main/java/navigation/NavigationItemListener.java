/*
 * Names the material NavigationView item-selection callback under this package and adds no methods
 * of its own.
 */
package navigation;

import com.google.android.material.navigation.NavigationView;

public interface NavigationItemListener extends NavigationView.OnNavigationItemSelectedListener {
}
