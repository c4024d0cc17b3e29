package model;

/**
 * Stand-in for the data type a Glide ResourceLoader opens, named by TaskCallback's loader factory
 * role: only the constant it reads.
 */
public enum ResourceType {
    DEFAULT
}
