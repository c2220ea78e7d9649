/*
 * Groups five public, mutable strings for one card (title, subtitle, image URL, button label and
 * action link), each set once by the constructor.
 */
package app.telemetry;

public class CoinInfo {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String buttonText;
    public String actionUrl;

    public CoinInfo(String token, String description, String image, String btn, String link) {
        title = token;
        subtitle = description;
        imageUrl = image;
        buttonText = btn;
        actionUrl = link;
    }
}
