package model;

/** A row of the project_books table: a book linked to a project. */
public class Chapter {
    public int projectId;
    public String bookLink;

    public Chapter(int projectId, String bookLink) {
        this.projectId = projectId;
        this.bookLink = bookLink;
    }
}
