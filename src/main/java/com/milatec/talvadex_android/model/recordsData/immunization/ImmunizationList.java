/*
 * Holds deserialized Immunization entries and gives two filtered views by resourceType, compared
 * ignoring case. Each call builds a new list in the original order. An entry whose type is neither
 * value appears in neither view.
 */
package com.milatec.talvadex_android.model.recordsData.immunization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImmunizationList extends ArrayList<Immunization> implements Serializable {

    /**
     * Keeps only entries whose type is "Immunization".
     */
    public List<Immunization> getImmunizationHistory(){
        List<Immunization> immunizations = new ArrayList<>();

        for (Immunization immunization : this){
            if (immunization.getResourceType().equalsIgnoreCase(Immunization.ImmunizationResourceType)){
                immunizations.add(immunization);
            }
        }

        return immunizations;
    }

    /**
     * Keeps only entries whose type is "ImmunizationRecommendation".
     */
    public List<Immunization> getImmunizationNeeded(){
        List<Immunization> immunizations = new ArrayList<>();

        for (Immunization immunization : this){
            if (immunization.getResourceType().equalsIgnoreCase(Immunization.ImmunizationRecommendationResourceType)){
                immunizations.add(immunization);
            }
        }

        return immunizations;
    }
}
