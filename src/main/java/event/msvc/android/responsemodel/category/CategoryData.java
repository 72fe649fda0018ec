/*
 * Holds a role choice: its id and display name, both kept as strings.
 */
package event.msvc.android.responsemodel.category;

public class CategoryData {

    private String roleId;
    private String roleName;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
