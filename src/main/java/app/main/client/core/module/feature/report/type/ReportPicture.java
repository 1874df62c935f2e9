package app.main.client.core.module.feature.report.type;

/**
 * One picture of a report as the complaint request sends it (pictureInfo): the uploaded key and its
 * image URL.
 */
public class ReportPicture {
    public String name;
    public String url;

    public ReportPicture(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
