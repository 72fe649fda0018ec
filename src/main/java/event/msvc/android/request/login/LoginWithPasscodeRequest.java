/*
 * Holds only an email and an employee_id, both private and set once by the constructor.
 */
package event.msvc.android.request.login;

public class LoginWithPasscodeRequest {
    private String email;
    private String employee_id;
    public LoginWithPasscodeRequest(String email,String employee_id){
        this.email=email;
        this.employee_id=employee_id;

    }

}
