/*
 * Holds the four query filters as strings; the request constructor copies tipoDocumento,
 * numeroDocumento, nitPagaduria and sector from the request, and Lombok's @Data generates the
 * accessors the service reads.
 */
package com.selbevik.servicios.entidadeslogicanegocio;

import com.selbevik.servicios.entidadesdeservicio.PeticionConsultarInformacionFinanciera;

import lombok.Data;

@Data
public class InformacionFinanciera {
	private String tipoDocumento;
	private String numeroDocumento;
	private String nitPagaduria;
	private String sector;
	
	public InformacionFinanciera(PeticionConsultarInformacionFinanciera peticion) {
		this.tipoDocumento = peticion.getTipoDocumento();
		this.numeroDocumento = peticion.getNumeroDocumento();
		this.nitPagaduria = peticion.getNitPagaduria();
		this.sector = peticion.getSector();
	}
	
	public InformacionFinanciera() {
		
	}
	
	
}
