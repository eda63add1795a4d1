/*
 * Names the fixed CD_ columns of a JChem structure table as enum constants, each with a localized
 * display name looked up from the class's resource bundle when the enum loads. Static helpers map
 * a JChem legacy table type code to localized structure-column and table labels, falling back to
 * the molecule labels for unknown types. They also recognize or strip the CD_ prefix on any column
 * name.
 */
package com.im.ijcs.api.ddl;

import chemaxon.jchem.db.TableType;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.openide.util.NbBundle;

public enum JChemCols {

    CD_ID("NAME_CD_ID"),
    CD_STRUCTURE("NAME_CD_STRUCTURE"),
    CD_MOLWEIGHT("NAME_CD_MOLWEIGHT"),
    CD_FORMULA("NAME_CD_FORMULA"),
    CD_SORTABLE_FORMULA("NAME_CD_SORTABLE_FORMULA"),
    CD_MARKUSH("NAME_CD_MARKUSH");
    private static final Logger LOG = Logger.getLogger(JChemCols.class.getName());
    private static final String CD_PREFIX = "CD_";
    private static final Pattern CD_PATTERN = Pattern.compile("^CD_.*", Pattern.CASE_INSENSITIVE);
    private String displayName;

    private JChemCols(String displayNameKey) {
        // Resolved once per constant during class initialization, so a missing bundle key fails
        // there and makes the whole enum unusable.
        this.displayName = NbBundle.getMessage(JChemCols.class, displayNameKey);
    }

    public String lowerCase() {
        return name().toLowerCase();
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean match(String columnName) {
        // Compares the constant's name case-insensitively, so "cd_id" and "Cd_Id" both match
        // CD_ID.
        return name().equalsIgnoreCase(columnName);
    }

    public static String getStructureColumnDisplayName(int tableType) {
        switch (TableType.fromLegacyCode(tableType)) {
            case REACTIONS:
                return NbBundle.getMessage(JChemCols.class, "NAME_ReactionStructure");
            case MARKUSH_LIBRARIES:
                return NbBundle.getMessage(JChemCols.class, "NAME_MarkushStructure");
            case QUERY_STRUCTURES:
                return NbBundle.getMessage(JChemCols.class, "NAME_QueryStructure");
            case MOLECULES:
            case ANY_STRUCTURES:
                return NbBundle.getMessage(JChemCols.class, "NAME_Structure");
            default:
                // This branch has no return, so control falls out of the switch to the generic
                // structure label below.
                LOG.log(Level.INFO, "Warning: unknown tableType=" + tableType);
        }
        return NbBundle.getMessage(JChemCols.class, "NAME_Structure");
    }

    public static String getTableDisplayName(int tableType) {
        switch (TableType.fromLegacyCode(tableType)) {
            case REACTIONS:
                return NbBundle.getMessage(JChemCols.class, "NAME_Table_Reactions");
            case MARKUSH_LIBRARIES:
                return NbBundle.getMessage(JChemCols.class, "NAME_Table_Markush");
            case QUERY_STRUCTURES:
                return NbBundle.getMessage(JChemCols.class, "NAME_Table_Query");
            case MOLECULES:
                return NbBundle.getMessage(JChemCols.class, "NAME_Table_Molecules");
            case ANY_STRUCTURES:
                return NbBundle.getMessage(JChemCols.class, "NAME_Table_Any");
            default:
                LOG.log(Level.INFO, "Warning: unknown tableType=" + tableType);
        }
        return NbBundle.getMessage(JChemCols.class, "NAME_Table_Molecules");
    }

    public static boolean isJChemColumn(String columnName) {
        // The pattern is anchored and case-insensitive, so "cd_formula" counts but "MY_CD_X" does
        // not. A null name throws.
        return CD_PATTERN.matcher(columnName).matches();
    }

    public static String removeJChemPrefix(String columnName) {
        if (isJChemColumn(columnName)) {
            // Strips exactly the three prefix characters and keeps the case of the rest:
            // "cd_molweight" becomes "molweight".
            return columnName.substring(CD_PREFIX.length());
        } else {
            return columnName;
        }
    }
}
