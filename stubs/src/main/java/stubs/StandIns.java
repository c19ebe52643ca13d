// Starts every stand-in of stubs/ (the outside hosts the program talks to) on the ports of the settings:
//   mvn -q compile exec:exec -Dexec.executable=java -Dexec.classpathScope=test "-Dexec.args=-cp %classpath stubs.StandIns"
package stubs;

public class StandIns {
    public static void main(String[] args) throws Exception {
        String[] none = new String[0];
        stubs.allinpay.AllinpayGatewayServer.main(none);
        stubs.chinapay.ChinaPayGatewayServer.main(none);
        stubs.vat.VatPlatformServer.main(none);
        stubs.aip.AipPlatformServer.main(none);
        stubs.claim.ClaimPlatformServer.main(none);
        stubs.sms.SmsServer.main(none);
        stubs.commission.CommissionPlatformServer.main(none);
        stubs.ciplatform.CIPlatformServer.main(none);
        stubs.medical.MedicalPayBackServer.main(none);
    }
}
